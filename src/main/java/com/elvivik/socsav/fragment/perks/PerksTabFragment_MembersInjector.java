/*
 * Fills the event bus, API service and model fields of a PerksTabFragment from three providers
 * passed to create. Each injectMembers call asks every provider for its get() result and assigns
 * it directly into the fragment's fields, so those fields must be visible to this package.
 */
package com.elvivik.socsav.fragment.perks;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PerksTabFragment_MembersInjector implements MembersInjector<PerksTabFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<Model> modelProvider;

  private PerksTabFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<Model> modelProvider) {
    // These assertions only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and the later get() call throws a NullPointerException.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(PerksTabFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() returns whatever the provider's scope dictates, a shared or a new instance;
    // fields are filled in this order.
    instance.eventBus = eventBusProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.model = modelProvider.get();
  }

  public static MembersInjector<PerksTabFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<Model> modelProvider) {
    return new PerksTabFragment_MembersInjector(eventBusProvider, cartwheelApiProvider, modelProvider);
  }
}
