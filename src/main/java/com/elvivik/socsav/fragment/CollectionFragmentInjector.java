/*
 * Fills the service, event bus and model fields of a CollectionFragment from three Dagger
 * providers, taking a fresh get() from each on every injectMembers call; instances are built only
 * through create.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CollectionFragmentInjector implements MembersInjector<CollectionFragment> {
  private final Provider<CartwheelService> cartwheelApi;
  private final Provider<EventBus> eventBus;
  private final Provider<Model> model;

  @Override
  public void injectMembers(CollectionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider named cartwheelApi fills the field named cartwheelService; the names differ but
    // both hold a CartwheelService.
    instance.cartwheelService = cartwheelApi.get();
    instance.eventBus = eventBus.get();
    instance.model = model.get();
  }

  private CollectionFragmentInjector(Provider<CartwheelService> cartwheelApi, Provider<EventBus> eventBus,
      Provider<Model> model) {
    // These null checks run only when assertions are enabled.
    assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert model != null;
    this.model = model;
  }

  public static MembersInjector<CollectionFragment> create(Provider<CartwheelService> cartwheelApi,
      Provider<EventBus> eventBus, Provider<Model> model) {
    return new CollectionFragmentInjector(cartwheelApi, eventBus, model);
  }
}
