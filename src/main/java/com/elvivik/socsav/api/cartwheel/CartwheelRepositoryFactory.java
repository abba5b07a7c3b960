/*
 * Dagger factory that makes a CartwheelService with its no-argument constructor and has the
 * members injector fill its fields. It returns a new, fully injected instance on each get.
 */
package com.elvivik.socsav.api.cartwheel;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CartwheelRepositoryFactory implements Factory<CartwheelService>  {
  private final MembersInjector<CartwheelService> membersInjector;

  private CartwheelRepositoryFactory(MembersInjector<CartwheelService> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CartwheelService get() {
    // Injection runs before the instance is returned, so no caller receives a CartwheelService
    // whose injected fields are still unset.
    return MembersInjectors.injectMembers(this.membersInjector, new CartwheelService());
  }

  public static Factory<CartwheelService> create(MembersInjector<CartwheelService> membersInjector) {
    return new CartwheelRepositoryFactory(membersInjector);
  }
}
