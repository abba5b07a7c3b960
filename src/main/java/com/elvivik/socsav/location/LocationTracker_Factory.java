package com.elvivik.socsav.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates a fresh LocationTracker on every get() and fills its injected fields before returning
 * it.
 */
public final class LocationTracker_Factory implements Factory<LocationTracker> {
  private final MembersInjector<LocationTracker> trackerProvider;

  @Override
  public final LocationTracker get() {
    return (LocationTracker) MembersInjectors.injectMembers(trackerProvider, new LocationTracker());
  }

  private LocationTracker_Factory(MembersInjector<LocationTracker> trackerProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static Factory<LocationTracker> create(
      MembersInjector<LocationTracker> trackerProvider) {
    return new LocationTracker_Factory(trackerProvider);
  }
}
