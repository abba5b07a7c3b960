/*
 * Copies five dependencies into a ProfileTabFragment: create keeps one provider for each, and
 * injectMembers reads every provider once per call and assigns the results to the fragment's
 * package-visible fields, after which onCreate can use them.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.LoginSession;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of a ProfileTabFragment; onCreate relies on preferenceStore being set
 * here before it reads SHOW_POINTS.
 */
public final class ProfileTabFragment_MembersInjector implements MembersInjector<ProfileTabFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoginSession> loginSessionProvider;

  private ProfileTabFragment_MembersInjector(Provider<Model> modelProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginSession> loginSessionProvider) {
    // Assertions are checked only when enabled; without them a null provider is kept and fails
    // later when injectMembers calls get on it.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert loginSessionProvider != null;
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<ProfileTabFragment> create(Provider<Model> modelProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new ProfileTabFragment_MembersInjector(
        modelProvider, preferenceStoreProvider, cartwheelApiProvider, eventBusProvider, loginSessionProvider);
  }

  @Override
  public void injectMembers(ProfileTabFragment instance) {
    // A null fragment throws at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read in field order, so an exception from one get leaves the earlier fields
    // set and the later ones untouched.
    instance.model = modelProvider.get();
    instance.preferenceStore = preferenceStoreProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    // Each injection replaces all five fields, so injecting the same fragment twice overwrites the
    // first values.
    instance.loginSession = loginSessionProvider.get();
  }
}
