/*
 * Dagger MembersInjector that fills six fields of a SettingsFragment from six matching providers.
 * The static create factory passes the providers to the private constructor, which keeps them for
 * the injector's lifetime. Each injectMembers call then asks every provider for one value and
 * writes it straight into the fragment's package-visible fields. Whether that value is shared or
 * new is decided by each provider.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.model.Model;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<CartwheelService> cartwheelServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private SettingsFragment_MembersInjector(
      final Provider<Model> modelProvider,
      final Provider<CartwheelService> cartwheelServiceProvider,
      final Provider<EventBus> eventBusProvider,
      final Provider<DataStore> dataStoreProvider,
      final Provider<AppPreferences> appPreferencesProvider,
      final Provider<LocationTracker> locationTrackerProvider) {
    // These asserts reject null providers only when Java assertions are enabled. Otherwise a null
    // provider shows up later, as a NullPointerException inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelServiceProvider != null;
    this.cartwheelServiceProvider = cartwheelServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert locationTrackerProvider != null;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  @Override
  public final void injectMembers(final SettingsFragment instance) {
    // A null target fails here with a descriptive message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes one get() per provider, so injecting two fragments asks every provider
    // twice.
    instance.model = modelProvider.get();
    instance.cartwheelService = cartwheelServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.locationTracker = locationTrackerProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      final Provider<Model> modelProvider,
      final Provider<CartwheelService> cartwheelServiceProvider,
      final Provider<EventBus> eventBusProvider,
      final Provider<DataStore> dataStoreProvider,
      final Provider<AppPreferences> appPreferencesProvider,
      final Provider<LocationTracker> locationTrackerProvider) {
    return new SettingsFragment_MembersInjector(modelProvider, cartwheelServiceProvider, eventBusProvider, dataStoreProvider, appPreferencesProvider, locationTrackerProvider);
  }
}
