/*
 * Assigns the event bus and HTTP client fields of a GuestLoginRedirectTask from two providers.
 * create builds the injector, and injectMembers takes a value from each provider for every
 * instance passed in.
 */
package com.elvivik.socsav.api.cartwheel.task;

import okhttp3.OkHttpClient;

public final class GuestLoginRedirectTask_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  private GuestLoginRedirectTask_MembersInjector(javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, javax.inject.Provider<OkHttpClient> httpClientProvider) {  
    // These checks run only when Java assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public final void injectMembers(Object arg0) {
    // A null target is rejected before the cast, so no field is assigned on a failed call.
    if (arg0 == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GuestLoginRedirectTask instance = (GuestLoginRedirectTask) arg0;
    // Each call asks the providers again, so whether tasks share one bus and one client depends on
    // how the providers are scoped.
    instance.eventBus = eventBusProvider.get();
    instance.httpClient = httpClientProvider.get();
  }
  
  public static dagger.MembersInjector<GuestLoginRedirectTask> create(javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, javax.inject.Provider<OkHttpClient> httpClientProvider) {  
      return new GuestLoginRedirectTask_MembersInjector(eventBusProvider, httpClientProvider);
  }
}
