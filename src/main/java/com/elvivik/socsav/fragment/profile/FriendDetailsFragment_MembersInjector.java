/*
 * Puts five dependencies into a FriendDetailsFragment's fields: create stores one provider per
 * dependency, and each injectMembers call asks every provider for a value and writes it into the
 * matching package-visible field. The fields stay untouched until injectMembers runs.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FriendDetailsFragment_MembersInjector implements MembersInjector<FriendDetailsFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MyOffersRepository> myOffersProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private FriendDetailsFragment_MembersInjector(Provider<Model> modelProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MyOffersRepository> myOffersProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails only when injectMembers calls get on it.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
    assert soundPlayerProvider != null;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  public static MembersInjector<FriendDetailsFragment> create(Provider<Model> modelProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MyOffersRepository> myOffersProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    return new FriendDetailsFragment_MembersInjector(
        modelProvider, cartwheelApiProvider, eventBusProvider, myOffersProvider, soundPlayerProvider);
  }

  @Override
  public void injectMembers(FriendDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches values from the providers again, so injecting a second time replaces every
    // field; whether the same instance comes back depends on how the provider is bound.
    instance.model = modelProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    // The repository from myOffersProvider lands in the field named myOffersManager.
    instance.myOffersManager = myOffersProvider.get();
    instance.soundPlayer = soundPlayerProvider.get();
  }
}
