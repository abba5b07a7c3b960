/*
 * Dagger members injector for PerksFragment. create keeps three providers, and injectMembers
 * rejects a null fragment, then sets eventBus, cartwheelService and model with one get call per
 * provider.
 */
package com.elvivik.socsav.fragment.dashboard;

import dagger.MembersInjector;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PerksFragment_MembersInjector implements MembersInjector<PerksFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CartwheelService> cartwheelApiProvider;
  private final Provider<Model> modelProvider;

  private PerksFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<Model> modelProvider) {  assert eventBusProvider != null;
    // These null checks run only when the JVM has assertions enabled.
    this.eventBusProvider = eventBusProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public final void injectMembers(PerksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    // The provider named cartwheelApiProvider fills the field named cartwheelService.
    instance.cartwheelService = cartwheelApiProvider.get();
    instance.model = modelProvider.get();
  }

  public static MembersInjector<PerksFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<Model> modelProvider) {
    return new PerksFragment_MembersInjector(eventBusProvider, cartwheelApiProvider, modelProvider);
  }
}
