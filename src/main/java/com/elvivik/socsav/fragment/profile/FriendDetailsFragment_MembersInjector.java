package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import b.b_2;
import d.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of a FriendDetailsFragment, taking one value from each provider per
 * call to injectMembers.
 */
public final class FriendDetailsFragment_MembersInjector implements b_2<FriendDetailsFragment> {
  private final a_2<Model> modelProvider;

  private final a_2<CartwheelService> cartwheelApiProvider;

  private final a_2<EventBus> eventBusProvider;

  private final a_2<MyOffersRepository> myOffersProvider;

  /**
   * Despite its name, this provider supplies the SoundPlayer that goes into soundPlayer.
   */
  private final a_2<SoundPlayer> appConfigProvider;

  private FriendDetailsFragment_MembersInjector(a_2<Model> modelProvider,
      a_2<CartwheelService> cartwheelApiProvider,
      a_2<EventBus> eventBusProvider,
      a_2<MyOffersRepository> myOffersProvider,
      a_2<SoundPlayer> appConfigProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null provider surfaces
    // later in injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Arguments are passed to the constructor in the same order they arrive.
   */
  public static b_2<FriendDetailsFragment> a(a_2<Model> modelProvider,
      a_2<CartwheelService> cartwheelApiProvider,
      a_2<EventBus> eventBusProvider,
      a_2<MyOffersRepository> myOffersProvider,
      a_2<SoundPlayer> appConfigProvider) {
    return new FriendDetailsFragment_MembersInjector(
        modelProvider, cartwheelApiProvider, eventBusProvider, myOffersProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(FriendDetailsFragment instance) {
    // A null instance fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.myOffersManager = myOffersProvider.get();
    instance.soundPlayer = appConfigProvider.get();
  }
}
