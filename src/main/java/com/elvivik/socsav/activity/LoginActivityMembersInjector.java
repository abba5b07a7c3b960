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

/**
 * Provider names differ from the fields they fill: tracker fills session, navigator fills
 * viewInflater, crashReporter fills activityTracker, settings fills fireflyTracker, deepLinks
 * fills profileLazy.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CartwheelService> cartwheelService;

  private final Provider<EventBus> eventBus;

  private final Provider<LoginSession> tracker;

  private final Provider<ContentSetter> navigator;

  private final Provider<PreferenceStore> preferences;

  private final Provider<LocationTracker> crashReporter;

  private final Provider<FireflyTracker> settings;

  private final Provider<DeepLinks> deepLinks;

  private LoginActivityMembersInjector(
      Provider<CartwheelService> cartwheelService,
      Provider<EventBus> eventBus,
      Provider<LoginSession> tracker,
      Provider<ContentSetter> navigator,
      Provider<PreferenceStore> preferences,
      Provider<LocationTracker> crashReporter,
      Provider<FireflyTracker> settings,
      Provider<DeepLinks> deepLinks) {
    // These asserts check only with assertions enabled. Otherwise a null provider fails later in
    // injectMembers with a NullPointerException.
    assert cartwheelService != null;
    this.cartwheelService = cartwheelService;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert tracker != null;
    this.tracker = tracker;
    assert navigator != null;
    this.navigator = navigator;
    assert preferences != null;
    this.preferences = preferences;
    assert crashReporter != null;
    this.crashReporter = crashReporter;
    assert settings != null;
    this.settings = settings;
    assert deepLinks != null;
    this.deepLinks = deepLinks;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in field order, and if one get() throws, the fields after it stay
    // unset.
    instance.cartwheelApi = cartwheelService.get();
    instance.eventBus = eventBus.get();
    instance.session = tracker.get();
    instance.viewInflater = navigator.get();
    instance.preferences = preferences.get();
    instance.activityTracker = crashReporter.get();
    instance.fireflyTracker = settings.get();
    // profileLazy holds a Lazy, so DeepLinks is not obtained until its first get(). After that the
    // same instance is returned.
    instance.profileLazy = DoubleCheck.lazy(deepLinks);
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CartwheelService> cartwheelService,
      Provider<EventBus> eventBus,
      Provider<LoginSession> tracker,
      Provider<ContentSetter> navigator,
      Provider<PreferenceStore> preferences,
      Provider<LocationTracker> crashReporter,
      Provider<FireflyTracker> settings,
      Provider<DeepLinks> deepLinks) {
    return new LoginActivityMembersInjector(cartwheelService, eventBus, tracker, navigator, preferences, crashReporter, settings, deepLinks);
  }
}
