package com.elvivik.socsav.fragment.dashboard;

import dagger.MembersInjector;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.location.tracking.AnalyticsTracker;
import com.elvivik.socsav.util.UserProfile;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills DashboardTabFragment's injected fields. Provider names do not follow the fields:
 * LocationTracker fills locationProvider, LocationSource fills locationSource, AnalyticsTracker
 * fills storeLocator, and PreferenceStore fills preferences.
 */
public final class DashboardTabFragment_MembersInjector implements MembersInjector<DashboardTabFragment> {
  private final Provider<CartwheelService> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Model> modelProvider;
  private final Provider<LocationTracker> preferencesProvider;
  private final Provider<UserProfile> utilityProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<PreferenceStore> dataStoreProvider;

  private DashboardTabFragment_MembersInjector(
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LocationTracker> preferencesProvider,
      Provider<UserProfile> utilityProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PreferenceStore> dataStoreProvider) {  assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    // Asserts run only with assertions enabled. Otherwise a null provider throws
    // NullPointerException at injectMembers instead.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert utilityProvider != null;
    this.utilityProvider = utilityProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public final void injectMembers(DashboardTabFragment instance) {
    // A null instance fails before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.model = modelProvider.get();
    instance.locationProvider = preferencesProvider.get();
    instance.locationSource = utilityProvider.get();
    instance.storeLocator = analyticsProvider.get();
    instance.preferences = dataStoreProvider.get();
  }

  /**
   * Each parameter has a distinct type argument, so swapped arguments fail to compile. Keep the
   * order the same as the constructor.
   */
  public static MembersInjector<DashboardTabFragment> create(
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LocationTracker> preferencesProvider,
      Provider<UserProfile> utilityProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PreferenceStore> dataStoreProvider) {
    return new DashboardTabFragment_MembersInjector(
        cartwheelApiProvider, eventBusProvider, modelProvider, preferencesProvider, utilityProvider, analyticsProvider, dataStoreProvider);
  }
}
