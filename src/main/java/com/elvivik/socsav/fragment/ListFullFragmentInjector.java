/*
 * Fills five dependency fields of a ListFullFragment from Dagger providers. create keeps the
 * providers, and each injectMembers call rejects a null fragment, then assigns one get() result
 * per field. Three of the providers fill fields with different names, so a rename must follow the
 * field name.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Model;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ListFullFragmentInjector implements MembersInjector<ListFullFragment> {
  private final Provider<Model> model;
  private final Provider<CartwheelService> cartwheelApi;
  private final Provider<EventBus> eventBus;
  private final Provider<MyOffersRepository> myOffersStore;
  private final Provider<FireflyTracker> eventTracker;

  @Override
  public void injectMembers(ListFullFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = model.get();
    // The provider named cartwheelApi fills the field named cartwheelService.
    instance.cartwheelService = cartwheelApi.get();
    instance.eventBus = eventBus.get();
    // The myOffersStore provider supplies the MyOffersRepository kept in the fragment's
    // myOffersManager field.
    instance.myOffersManager = myOffersStore.get();
    // The eventTracker provider supplies the FireflyTracker kept in analyticsTracker.
    instance.analyticsTracker = eventTracker.get();
  }

  private ListFullFragmentInjector(Provider<Model> model, Provider<CartwheelService> cartwheelApi,
      Provider<EventBus> eventBus, Provider<MyOffersRepository> myOffersStore,
      Provider<FireflyTracker> eventTracker) {
    // Null providers are caught here only with assertions enabled; otherwise they fail on the
    // first injection.
    assert model != null;
    this.model = model;
    assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert myOffersStore != null;
    this.myOffersStore = myOffersStore;
    assert eventTracker != null;
    this.eventTracker = eventTracker;
  }

  public static MembersInjector<ListFullFragment> create(Provider<Model> model,
      Provider<CartwheelService> cartwheelApi, Provider<EventBus> eventBus,
      Provider<MyOffersRepository> myOffersStore, Provider<FireflyTracker> eventTracker) {
    return new ListFullFragmentInjector(model, cartwheelApi, eventBus, myOffersStore, eventTracker);
  }
}
