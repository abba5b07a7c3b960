package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.model.Model;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills SettingsFragment's fields, getting one value from each of six providers per injection.
 * Injecting into null throws NullPointerException.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AppPreferences> configProvider;

  private final Provider<LocationTracker> sessionProvider;

  private SettingsFragment_MembersInjector(
      final Provider<Model> modelProvider,
      final Provider<CartwheelService> cartwheelApiProvider,
      final Provider<EventBus> eventBusProvider,
      final Provider<DataStore> dataStoreProvider,
      final Provider<AppPreferences> configProvider,
      final Provider<LocationTracker> sessionProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is kept and
    // fails later, on its first get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final void injectMembers(final SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.profileApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    // Field names do not match provider names. DataStore goes to soundPrefs, AppPreferences to
    // locationStore, and LocationTracker to profileStore.
    instance.soundPrefs = dataStoreProvider.get();
    instance.locationStore = configProvider.get();
    instance.profileStore = sessionProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      final Provider<Model> modelProvider,
      final Provider<CartwheelService> cartwheelApiProvider,
      final Provider<EventBus> eventBusProvider,
      final Provider<DataStore> dataStoreProvider,
      final Provider<AppPreferences> configProvider,
      final Provider<LocationTracker> sessionProvider) {
    return new SettingsFragment_MembersInjector(modelProvider, cartwheelApiProvider, eventBusProvider, dataStoreProvider, configProvider, sessionProvider);
  }
}
