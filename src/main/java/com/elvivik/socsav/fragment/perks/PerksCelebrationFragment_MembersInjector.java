/*
 * Injects the EventBus into PerksCelebrationFragment's eventBus field, calling Provider.get() once
 * per injectMembers call.
 */
package com.elvivik.socsav.fragment.perks;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PerksCelebrationFragment_MembersInjector implements MembersInjector<PerksCelebrationFragment> {
  private final Provider<EventBus> eventBusProvider;

  private PerksCelebrationFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(PerksCelebrationFragment instance) {
    // A null instance is rejected with NullPointerException rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static MembersInjector<PerksCelebrationFragment> create(Provider<EventBus> eventBusProvider) {
      return new PerksCelebrationFragment_MembersInjector(eventBusProvider);
  }
}
