/*
 * Dagger members injector for DashboardTabFragment. create stores seven providers, and each
 * injectMembers call takes one value from each provider and writes it into the matching
 * package-visible field of the given fragment. Whether a value is shared or new depends on how
 * each provider is bound, not on this class. The fragment can read these fields, such as the
 * eventBus that the dashboard click listeners post on, only after injection has run.
 */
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
 * Fills DashboardTabFragment's injected fields.
 */
public final class DashboardTabFragment_MembersInjector implements MembersInjector<DashboardTabFragment> {
  /**
   * Each provider is kept for the injector's lifetime and queried on every injectMembers call, so
   * injecting the same fragment twice calls get twice per field.
   */
  private final Provider<CartwheelService> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Model> modelProvider;
  private final Provider<LocationTracker> locationTrackerProvider;
  private final Provider<UserProfile> userProfileProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private DashboardTabFragment_MembersInjector(
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<UserProfile> userProfileProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {  assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, at its get call in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert locationTrackerProvider != null;
    this.locationTrackerProvider = locationTrackerProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public final void injectMembers(DashboardTabFragment instance) {
    // A null fragment is rejected before any provider is queried, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one at a time in this order; if a get throws, the fields set before it
    // keep their new values and the rest keep their old ones.
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.model = modelProvider.get();
    instance.locationTracker = locationTrackerProvider.get();
    instance.userProfile = userProfileProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
    instance.preferences = preferenceStoreProvider.get();
  }

  /**
   * Static factory that passes the seven providers unchanged to the private constructor.
   */
  public static MembersInjector<DashboardTabFragment> create(
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<UserProfile> userProfileProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new DashboardTabFragment_MembersInjector(
        cartwheelApiProvider, eventBusProvider, modelProvider, locationTrackerProvider, userProfileProvider, analyticsProvider, preferenceStoreProvider);
  }
}
