/*
 * Fills LoginActivity's injected fields from eight providers that create stores. injectMembers
 * then pulls a value from each provider every time an activity is injected, so whether two
 * activities share an instance depends on each provider's scoping. Seven fields get their value at
 * injection time, while deepLinks is wrapped so it is resolved later.
 */
package com.elvivik.socsav.activity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.session.DeepLinks;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.view.ContentSetter;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CartwheelService> cartwheelService;

  private final Provider<EventBus> eventBus;

  private final Provider<LoginSession> loginSession;

  private final Provider<ContentSetter> contentSetter;

  private final Provider<PreferenceStore> preferences;

  private final Provider<LocationTracker> locationTracker;

  private final Provider<FireflyTracker> fireflyTracker;

  private final Provider<DeepLinks> deepLinks;

  /**
   * The constructor is private, so instances come only from create. The asserts reject null
   * providers only when JVM assertions are enabled; otherwise a null provider fails later, in
   * injectMembers, with a NullPointerException on get().
   */
  private LoginActivityMembersInjector(
      Provider<CartwheelService> cartwheelService,
      Provider<EventBus> eventBus,
      Provider<LoginSession> loginSession,
      Provider<ContentSetter> contentSetter,
      Provider<PreferenceStore> preferences,
      Provider<LocationTracker> locationTracker,
      Provider<FireflyTracker> fireflyTracker,
      Provider<DeepLinks> deepLinks) {
    assert cartwheelService != null;
    this.cartwheelService = cartwheelService;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert loginSession != null;
    this.loginSession = loginSession;
    assert contentSetter != null;
    this.contentSetter = contentSetter;
    assert preferences != null;
    this.preferences = preferences;
    assert locationTracker != null;
    this.locationTracker = locationTracker;
    assert fireflyTracker != null;
    this.fireflyTracker = fireflyTracker;
    assert deepLinks != null;
    this.deepLinks = deepLinks;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected up front with a fixed message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs while injectMembers runs, so every provider here must be able to build its
    // value at that moment. The assignments follow the constructor's parameter order.
    instance.cartwheelApi = cartwheelService.get();
    instance.eventBus = eventBus.get();
    instance.session = loginSession.get();
    instance.contentSetter = contentSetter.get();
    instance.preferences = preferences.get();
    instance.locationTracker = locationTracker.get();
    instance.fireflyTracker = fireflyTracker.get();
    // deepLinks holds a Lazy, so DeepLinks is not obtained until its first get(). After that the
    // same instance is returned.
    instance.deepLinks = DoubleCheck.lazy(deepLinks);
  }

  /**
   * Arguments must come in the constructor's order. The providers are only stored here, and
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<CartwheelService> cartwheelService,
      Provider<EventBus> eventBus,
      Provider<LoginSession> loginSession,
      Provider<ContentSetter> contentSetter,
      Provider<PreferenceStore> preferences,
      Provider<LocationTracker> locationTracker,
      Provider<FireflyTracker> fireflyTracker,
      Provider<DeepLinks> deepLinks) {
    return new LoginActivityMembersInjector(cartwheelService, eventBus, loginSession, contentSetter, preferences, locationTracker, fireflyTracker, deepLinks);
  }
}
