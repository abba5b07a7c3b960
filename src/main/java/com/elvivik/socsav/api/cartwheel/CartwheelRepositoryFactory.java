package com.elvivik.socsav.api.cartwheel;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CartwheelRepositoryFactory implements Factory<CartwheelService>  {
  private final MembersInjector<CartwheelService> repositoryProvider;

  private CartwheelRepositoryFactory(MembersInjector<CartwheelService> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartwheelService get() {
    // Each get() builds a new CartwheelService and fills its fields through the members injector
    // before returning it.
    return MembersInjectors.injectMembers(this.repositoryProvider, new CartwheelService());
  }

  public static Factory<CartwheelService> create(MembersInjector<CartwheelService> repositoryProvider) {
    return new CartwheelRepositoryFactory(repositoryProvider);
  }
}
