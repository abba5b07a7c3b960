/*
 * Creates LocationTracker instances for Dagger. get() builds a new tracker on every call and runs
 * the members injector on it, so its fields are filled before it is returned.
 */
package com.elvivik.socsav.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocationTracker_Factory implements Factory<LocationTracker> {
  private final MembersInjector<LocationTracker> membersInjector;

  @Override
  public final LocationTracker get() {
    // The cast is needed because injectMembers returns a generic type here.
    return (LocationTracker) MembersInjectors.injectMembers(membersInjector, new LocationTracker());
  }

  private LocationTracker_Factory(MembersInjector<LocationTracker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * One factory wraps one injector, and every tracker it makes is injected by that injector.
   */
  public static Factory<LocationTracker> create(
      MembersInjector<LocationTracker> membersInjector) {
    return new LocationTracker_Factory(membersInjector);
  }
}
