/*
 * Keeps the providers passed to create for the injector's lifetime, so one injector can serve many
 * fragments, each with its own get() calls.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.util.SessionBox;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets cartwheelApi, eventBus and sessionBox, getting one value from each provider per
 * injection. Injecting into null throws NullPointerException.
 */
public final class UserPreferenceFragment_MembersInjector implements MembersInjector<UserPreferenceFragment> {
  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SessionBox> sessionBoxProvider;

  private UserPreferenceFragment_MembersInjector(
      final Provider<CartwheelService> cartwheelApiProvider,
      final Provider<EventBus> eventBusProvider,
      final Provider<SessionBox> sessionBoxProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the failure comes
    // at the first injection.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionBoxProvider != null;
    this.sessionBoxProvider = sessionBoxProvider;
  }

  @Override
  public final void injectMembers(final UserPreferenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every call, so a provider that builds new objects gives each fragment its
    // own instance.
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.sessionBox = sessionBoxProvider.get();
  }

  /**
   * Public entry point; the constructor is private.
   */
  public static MembersInjector<UserPreferenceFragment> create(
      final Provider<CartwheelService> cartwheelApiProvider,
      final Provider<EventBus> eventBusProvider,
      final Provider<SessionBox> sessionBoxProvider) {
    return new UserPreferenceFragment_MembersInjector(cartwheelApiProvider, eventBusProvider, sessionBoxProvider);
  }
}
