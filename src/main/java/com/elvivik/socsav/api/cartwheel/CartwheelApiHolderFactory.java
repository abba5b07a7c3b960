/*
 * Dagger factory that builds a new CartwheelApiHolder on each get(), wrapping whatever
 * CartwheelApi the supplied provider returns at that moment.
 */
package com.elvivik.socsav.api.cartwheel;

public final class CartwheelApiHolderFactory implements dagger.internal.Factory<CartwheelApiHolder> {
  private final javax.inject.Provider<CartwheelApi> apiProvider;

  @Override
  public final CartwheelApiHolder get() {
    // The provider is asked again on every call, so any reuse of one API object is up to that
    // provider.
    return new CartwheelApiHolder(apiProvider.get());
  }

  private CartwheelApiHolderFactory(javax.inject.Provider<CartwheelApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static dagger.internal.Factory<CartwheelApiHolder> create(javax.inject.Provider<CartwheelApi> apiProvider) {
    return new CartwheelApiHolderFactory(apiProvider);
  }
}
