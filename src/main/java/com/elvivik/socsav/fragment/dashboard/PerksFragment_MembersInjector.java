package com.elvivik.socsav.fragment.dashboard;

import b.b_2;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;

import d.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills PerksFragment's eventBus, cartwheelService and model. Those fields must stay non-private
 * for this same-package class to assign them.
 */
public final class PerksFragment_MembersInjector implements b_2<PerksFragment> {
  private final a_2<EventBus> eventBusProvider;
  private final a_2<CartwheelService> cartwheelApiProvider;
  private final a_2<Model> modelProvider;

  private PerksFragment_MembersInjector(
      a_2<EventBus> eventBusProvider,
      a_2<CartwheelService> cartwheelApiProvider,
      a_2<Model> modelProvider) {  assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public final void injectMembers(PerksFragment instance) {
    // A null instance fails before any provider is read, so no field is half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.cartwheelService = cartwheelApiProvider.get();
    instance.model = modelProvider.get();
  }

  public static b_2<PerksFragment> create(
      a_2<EventBus> eventBusProvider,
      a_2<CartwheelService> cartwheelApiProvider,
      a_2<Model> modelProvider) {
    return new PerksFragment_MembersInjector(eventBusProvider, cartwheelApiProvider, modelProvider);
  }
}
