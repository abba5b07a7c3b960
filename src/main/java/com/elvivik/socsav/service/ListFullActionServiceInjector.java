/*
 * Fills the four dependency fields of a ListFullActionService from the providers passed to create,
 * asking each provider for a value on every injectMembers call. The service must be injected
 * before it uses eventBus, cartwheelApi, myOffersRepository or fireflyTracker, because it declares
 * those package-private fields with no initial value.
 */
package com.elvivik.socsav.service;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.di.analytics.FireflyTracker;

import org.greenrobot.eventbus.EventBus;

public final class ListFullActionServiceInjector implements MembersInjector<ListFullActionService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<MyOffersRepository> myOffersRepositoryProvider;

  private final Provider<FireflyTracker> fireflyTrackerProvider;

  @Override
  public void injectMembers(ListFullActionService instance) {
    // A null instance fails at once with a NullPointerException instead of leaving a half-built
    // service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call happens here, so whether the service shares an instance with other objects
    // depends on how each provider is scoped.
    instance.eventBus = eventBusProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.myOffersRepository = myOffersRepositoryProvider.get();
    instance.fireflyTracker = fireflyTrackerProvider.get();
  }

  private ListFullActionServiceInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<MyOffersRepository> myOffersRepositoryProvider,
      Provider<FireflyTracker> fireflyTrackerProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, inside injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;assert myOffersRepositoryProvider != null;
    this.myOffersRepositoryProvider = myOffersRepositoryProvider;assert fireflyTrackerProvider != null;
    this.fireflyTrackerProvider = fireflyTrackerProvider;
  }

  /**
   * Callers obtain an injector through this method because the constructor is private.
   */
  public static MembersInjector<ListFullActionService> create(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<MyOffersRepository> myOffersRepositoryProvider,
      Provider<FireflyTracker> fireflyTrackerProvider) {  
    return new ListFullActionServiceInjector(
        eventBusProvider, cartwheelApiProvider, myOffersRepositoryProvider, fireflyTrackerProvider);
  }
}
