/*
 * Injects ScanActivity's six fields from providers that create stores. injectMembers calls get()
 * on each in turn, so every value is resolved at injection time and none is deferred. The
 * cartwheelService provider fills the field named cartwheelApi, which ScanReceiptRunnable and
 * ScanSearchRunnable later read.
 */
package com.elvivik.socsav.activity;

import dagger.MembersInjector;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.model.Model;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ScanActivityMembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<EventBus> eventBus;

  private final Provider<CartwheelService> cartwheelService;

  private final Provider<Model> model;

  private final Provider<LoginSession> loginSession;

  private final Provider<SoundPlayer> soundPlayer;

  private final Provider<PreferenceStore> preferences;

  /**
   * The constructor is private, so only create builds instances. The asserts check for null
   * providers only when JVM assertions are enabled.
   */
  private ScanActivityMembersInjector(
      Provider<EventBus> eventBus,
      Provider<CartwheelService> cartwheelService,
      Provider<Model> model,
      Provider<LoginSession> loginSession,
      Provider<SoundPlayer> soundPlayer,
      Provider<PreferenceStore> preferences) {
    assert eventBus != null;
    this.eventBus = eventBus;
    assert cartwheelService != null;
    this.cartwheelService = cartwheelService;
    assert model != null;
    this.model = model;
    assert loginSession != null;
    this.loginSession = loginSession;
    assert soundPlayer != null;
    this.soundPlayer = soundPlayer;
    assert preferences != null;
    this.preferences = preferences;
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // A null activity fails here with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the constructor's parameter order. Each provider's scope decides whether
    // activities share an instance.
    instance.eventBus = eventBus.get();
    instance.cartwheelApi = cartwheelService.get();
    instance.model = model.get();
    instance.loginSession = loginSession.get();
    instance.soundPlayer = soundPlayer.get();
    instance.preferences = preferences.get();
  }

  /**
   * Arguments must come in the constructor's order.
   */
  public static MembersInjector<ScanActivity> create(
      Provider<EventBus> eventBus,
      Provider<CartwheelService> cartwheelService,
      Provider<Model> model,
      Provider<LoginSession> loginSession,
      Provider<SoundPlayer> soundPlayer,
      Provider<PreferenceStore> preferences) {
    return new ScanActivityMembersInjector(eventBus, cartwheelService, model, loginSession, soundPlayer, preferences);
  }
}
