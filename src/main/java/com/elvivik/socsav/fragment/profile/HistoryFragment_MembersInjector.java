package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;

import b.b_2;
import d.a.a_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the model, eventBus and cartwheelApi fields of a HistoryFragment, taking one value from
 * each provider per call to injectMembers.
 */
public final class HistoryFragment_MembersInjector implements b_2<HistoryFragment> {
  private final a_2<Model> modelProvider;

  private final a_2<EventBus> eventBusProvider;

  private final a_2<CartwheelService> cartwheelApiProvider;

  private HistoryFragment_MembersInjector(a_2<Model> modelProvider,
      a_2<EventBus> eventBusProvider,
      a_2<CartwheelService> cartwheelApiProvider) {
    // These checks only run when Java assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
  }

  public static b_2<HistoryFragment> a(a_2<Model> modelProvider,
      a_2<EventBus> eventBusProvider,
      a_2<CartwheelService> cartwheelApiProvider) {
    return new HistoryFragment_MembersInjector(modelProvider, eventBusProvider, cartwheelApiProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // A null instance fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
  }
}
