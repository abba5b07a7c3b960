/*
 * Fills a HistoryFragment's model, event bus and service fields from three providers held since
 * create; injectMembers reads each provider once per call and writes the result straight into the
 * fragment.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CartwheelService> cartwheelApiProvider;

  private HistoryFragment_MembersInjector(Provider<Model> modelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider) {
    // The asserts check providers only when assertions are enabled, so a null provider otherwise
    // surfaces later as a NullPointerException inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<Model> modelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider) {
    return new HistoryFragment_MembersInjector(modelProvider, eventBusProvider, cartwheelApiProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // A null fragment is rejected before any provider is read, so no provider work is done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
  }
}
