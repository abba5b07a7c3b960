package com.elvivik.socsav.fragment.dashboard;

import b.b_2;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.session.analytics.AnalyticsTracker;
import com.elvivik.socsav.util.LocationSource;

import d.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills DashboardTabFragment's injected fields. Provider names do not follow the fields:
 * LocationTracker fills locationProvider, LocationSource fills locationSource, AnalyticsTracker
 * fills storeLocator, and PreferenceStore fills preferences.
 */
public final class DashboardTabFragment_MembersInjector implements b_2<DashboardTabFragment> {
  private final a_2<CartwheelService> cartwheelApiProvider;
  private final a_2<EventBus> eventBusProvider;
  private final a_2<Model> modelProvider;
  private final a_2<LocationTracker> preferencesProvider;
  private final a_2<LocationSource> utilityProvider;
  private final a_2<AnalyticsTracker> analyticsProvider;
  private final a_2<PreferenceStore> dataStoreProvider;

  private DashboardTabFragment_MembersInjector(
      a_2<CartwheelService> cartwheelApiProvider,
      a_2<EventBus> eventBusProvider,
      a_2<Model> modelProvider,
      a_2<LocationTracker> preferencesProvider,
      a_2<LocationSource> utilityProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<PreferenceStore> dataStoreProvider) {  assert cartwheelApiProvider != null;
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
  public static b_2<DashboardTabFragment> create(
      a_2<CartwheelService> cartwheelApiProvider,
      a_2<EventBus> eventBusProvider,
      a_2<Model> modelProvider,
      a_2<LocationTracker> preferencesProvider,
      a_2<LocationSource> utilityProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<PreferenceStore> dataStoreProvider) {
    return new DashboardTabFragment_MembersInjector(
        cartwheelApiProvider, eventBusProvider, modelProvider, preferencesProvider, utilityProvider, analyticsProvider, dataStoreProvider);
  }
}
