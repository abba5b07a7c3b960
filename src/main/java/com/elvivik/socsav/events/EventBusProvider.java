/*
 * Dagger factory that builds a new EventBus on every get call, with no-subscriber logging and
 * no-subscriber events turned off and a SubscriberIndex added.
 */
package com.elvivik.socsav.events;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider implements dagger.internal.Factory<EventBus> {
  private final EventBusModule module;

  @Override
  public final EventBus get() {
    // checkNotNull throws with this message if the built bus is null.
    return dagger.internal.Preconditions.checkNotNull(
              EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).addIndex(new SubscriberIndex()).build(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private EventBusProvider(EventBusModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<EventBus> create(EventBusModule module) {
    return new EventBusProvider(module);
  }
}
