/*
 * Fills seven dependency fields of a CollectionDetailFragment from Dagger providers. create wraps
 * the private constructor and stores the providers. Each injectMembers call rejects a null
 * fragment, then calls get() on every provider and assigns the results in declaration order.
 * Several providers fill fields with different names, so a renamed fragment field must be matched
 * here by its target name, not by the provider name.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sharing.ShareHandler;
import com.elvivik.socsav.sound.SoundPlayer;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CollectionDetailFragmentInjector implements MembersInjector<CollectionDetailFragment> {
  private final Provider<Model> model;
  private final Provider<EventBus> eventBus;
  private final Provider<CartwheelService> cartwheelApi;
  private final Provider<ShareHandler> sharingManager;
  private final Provider<MyOffersRepository> myOffersStore;
  private final Provider<SoundPlayer> soundPlayer;
  private final Provider<FireflyTracker> eventTracker;

  @Override
  public void injectMembers(CollectionDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = model.get();
    instance.eventBus = eventBus.get();
    instance.cartwheelApi = cartwheelApi.get();
    // The sharingManager provider fills the fragment's shareHelper field.
    instance.shareHelper = sharingManager.get();
    instance.myOffersStore = myOffersStore.get();
    instance.soundPlayer = soundPlayer.get();
    // The eventTracker provider supplies the FireflyTracker stored in the fragment's analytics
    // field.
    instance.analytics = eventTracker.get();
  }

  private CollectionDetailFragmentInjector(Provider<Model> model, Provider<EventBus> eventBus,
      Provider<CartwheelService> cartwheelApi, Provider<ShareHandler> sharingManager,
      Provider<MyOffersRepository> myOffersStore, Provider<SoundPlayer> soundPlayer,
      Provider<FireflyTracker> eventTracker) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider is stored and fails only at its first get().
    assert model != null;
    this.model = model;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;
    assert sharingManager != null;
    this.sharingManager = sharingManager;
    assert myOffersStore != null;
    this.myOffersStore = myOffersStore;
    assert soundPlayer != null;
    this.soundPlayer = soundPlayer;
    assert eventTracker != null;
    this.eventTracker = eventTracker;
  }

  public static MembersInjector<CollectionDetailFragment> create(Provider<Model> model, Provider<EventBus> eventBus,
      Provider<CartwheelService> cartwheelApi, Provider<ShareHandler> sharingManager,
      Provider<MyOffersRepository> myOffersStore, Provider<SoundPlayer> soundPlayer,
      Provider<FireflyTracker> eventTracker) {
    return new CollectionDetailFragmentInjector(model, eventBus, cartwheelApi, sharingManager, myOffersStore,
        soundPlayer, eventTracker);
  }
}
