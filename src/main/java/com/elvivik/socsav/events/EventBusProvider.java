package com.elvivik.socsav.events;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider implements b.a.b_2<EventBus> {
  private final EventBusModule module;

  @Override
  public final EventBus get() {
    // The whole chain runs on every get(); this class caches nothing.
    return (EventBus) b.a.e_2.a(
              EventBus.a().a().b().a(new SubscriberIndex()).c(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private EventBusProvider(EventBusModule module) {
    // This is checked only when assertions are enabled; otherwise a null module is stored.
    assert module != null;
    this.module = module;
  }

  public static b.a.b_2<EventBus> create(EventBusModule module) {
    return new EventBusProvider(module);
  }
}
