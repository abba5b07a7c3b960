package com.elvivik.socsav.api.cartwheel;

/**
 * Each get() wraps the current apiProvider result in a new holder.
 */
public final class CartwheelApiHolderFactory implements b.a.b_2<CartwheelApiHolder> {
  private final d.a.a_2<CartwheelApi> apiProvider;

  @Override
  public final CartwheelApiHolder get() {
    return new CartwheelApiHolder(apiProvider.get());
  }

  private CartwheelApiHolderFactory(d.a.a_2<CartwheelApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static b.a.b_2<CartwheelApiHolder> create(d.a.a_2<CartwheelApi> apiProvider) {
    return new CartwheelApiHolderFactory(apiProvider);
  }
}
