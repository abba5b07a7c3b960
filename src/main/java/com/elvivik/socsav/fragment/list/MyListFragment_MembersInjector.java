/*
 * Fills the nine @Inject fields of MyListFragment from Dagger providers. create builds an injector
 * holding one Provider per dependency. injectMembers calls get() on each provider and assigns the
 * result directly to the fragment field of the same name, which is why those fields are
 * package-private and live in the same package. Whether each get() returns a shared object or a
 * new one depends on how that provider is bound.
 */
package com.elvivik.socsav.fragment.list;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.data.myoffers.OfferPositionStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sharing.ShareHandler;

import org.greenrobot.eventbus.EventBus;

public final class MyListFragment_MembersInjector implements MembersInjector<MyListFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<CartwheelService> cartwheelClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<OfferPositionStore> offerPositionsProvider;

  private final Provider<MyOffersRepository> myOffersStateProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ShareHandler> sharingManagerProvider;

  private final Provider<FireflyTracker> analyticsProvider;

  /**
   * Private; instances come only from create. The asserts reject null providers only when Java
   * assertions are enabled. Otherwise a null provider fails with NullPointerException on its first
   * get() in injectMembers.
   */
  private MyListFragment_MembersInjector(
      Provider<Model> modelProvider,
      Provider<CartwheelService> cartwheelClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<OfferPositionStore> offerPositionsProvider,
      Provider<MyOffersRepository> myOffersStateProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ShareHandler> sharingManagerProvider,
      Provider<FireflyTracker> analyticsProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelClientProvider != null;
    this.cartwheelClientProvider = cartwheelClientProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert soundPlayerProvider != null;
    this.soundPlayerProvider = soundPlayerProvider;
    assert offerPositionsProvider != null;
    this.offerPositionsProvider = offerPositionsProvider;
    assert myOffersStateProvider != null;
    this.myOffersStateProvider = myOffersStateProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert sharingManagerProvider != null;
    this.sharingManagerProvider = sharingManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyListFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, so injecting the same fragment twice asks every
    // provider again and replaces the fields.
    instance.model = modelProvider.get();
    instance.cartwheelClient = cartwheelClientProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.soundPlayer = soundPlayerProvider.get();
    instance.offerPositions = offerPositionsProvider.get();
    instance.myOffersState = myOffersStateProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.sharingManager = sharingManagerProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The argument order here must match the private constructor's, because the values are passed
   * through by position.
   */
  public static MembersInjector<MyListFragment> create(
      Provider<Model> modelProvider,
      Provider<CartwheelService> cartwheelClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<OfferPositionStore> offerPositionsProvider,
      Provider<MyOffersRepository> myOffersStateProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ShareHandler> sharingManagerProvider,
      Provider<FireflyTracker> analyticsProvider) {  
      return new MyListFragment_MembersInjector(
      modelProvider, cartwheelClientProvider, eventBusProvider, soundPlayerProvider, offerPositionsProvider, myOffersStateProvider, dataStoreProvider, sharingManagerProvider, analyticsProvider);
  }
}
