/*
 * Fills a LocationTracker's store API and event bus fields from two providers. create() stores the
 * providers. Each injectMembers() call gets a value from each provider and assigns it.
 */
package com.elvivik.socsav.location;

import com.elvivik.socsav.api.target.TargetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LocationTracker_MembersInjector implements MembersInjector {
  private final Provider<TargetApi> targetApiProvider;
  private final Provider<EventBus> eventBusProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Casting null succeeds, so a null instance still reaches the explicit check below.
    LocationTracker tracker = (LocationTracker) instance;
		if (instance == null) 
      throw new NullPointerException("Cannot inject members into a null reference");

		// A fresh get() runs for every tracker; whether trackers share the API depends on the
		// provider's scope.
		tracker.targetApi = targetApiProvider.get();
		tracker.eventBus = eventBusProvider.get();
	}

	/**
	 * The asserts only take effect when assertions are enabled.
	 */
	private LocationTracker_MembersInjector(Provider<TargetApi> targetApiProvider, Provider<EventBus> eventBusProvider) {
    assert targetApiProvider != null;
    this.targetApiProvider = targetApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

	public static MembersInjector<LocationTracker> create(
      Provider<TargetApi> targetApiProvider, Provider<EventBus> eventBusProvider) {
    return new LocationTracker_MembersInjector(targetApiProvider, eventBusProvider);
  }
}
