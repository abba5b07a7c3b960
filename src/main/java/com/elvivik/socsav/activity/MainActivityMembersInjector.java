package com.elvivik.socsav.activity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.util.SessionBox;
import com.elvivik.socsav.util.StoreSessionHolder;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.session.DeepLinks;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.di2.SessionHolder;
import com.elvivik.socsav.view.ContentSetter;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills MainActivity's fields from one provider each. Provider names differ from what they supply:
 * tracker yields LoginSession, userManager yields SessionHolder, crashReporter yields
 * LocationTracker. Match them by type, not by name.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CartwheelService> cartwheelService;

  private final Provider<Model> model;

  private final Provider<EventBus> eventBus;

  private final Provider<LoginSession> tracker;

  private final Provider<PreferenceStore> preferences;

  private final Provider<DataStore> dataStore;

  private final Provider<StoreSessionHolder> sessionManager;

  private final Provider<SessionBox> appConfig;

  private final Provider<SearchHistoryManager> searchManager;

  private final Provider<ContentSetter> navigator;

  private final Provider<SessionHolder> userManager;

  private final Provider<LocationTracker> crashReporter;

  private final Provider<DeepLinks> deepLinks;

  private MainActivityMembersInjector(
      Provider<CartwheelService> cartwheelService,
      Provider<Model> model,
      Provider<EventBus> eventBus,
      Provider<LoginSession> tracker,
      Provider<PreferenceStore> preferences,
      Provider<DataStore> dataStore,
      Provider<StoreSessionHolder> sessionManager,
      Provider<SessionBox> appConfig,
      Provider<SearchHistoryManager> searchManager,
      Provider<ContentSetter> navigator,
      Provider<SessionHolder> userManager,
      Provider<LocationTracker> crashReporter,
      Provider<DeepLinks> deepLinks) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails later with a NullPointerException in injectMembers.
    assert cartwheelService != null;
    this.cartwheelService = cartwheelService;
    assert model != null;
    this.model = model;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert tracker != null;
    this.tracker = tracker;
    assert preferences != null;
    this.preferences = preferences;
    assert dataStore != null;
    this.dataStore = dataStore;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert searchManager != null;
    this.searchManager = searchManager;
    assert navigator != null;
    this.navigator = navigator;
    assert userManager != null;
    this.userManager = userManager;
    assert crashReporter != null;
    this.crashReporter = crashReporter;
    assert deepLinks != null;
    this.deepLinks = deepLinks;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects a null target before any provider is called, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in field order. If one get() throws, the fields after it stay unset.
    instance.cartwheelService = cartwheelService.get();
    instance.model = model.get();
    instance.eventBus = eventBus.get();
    instance.loginSession = tracker.get();
    instance.preferenceStore = preferences.get();
    instance.dataHolder = dataStore.get();
    instance.rateAppHelper = sessionManager.get();
    instance.appLogger = appConfig.get();
    instance.searchHistory = searchManager.get();
    instance.viewBinder = navigator.get();
    instance.appVersionTracker = userManager.get();
    instance.lifecycleHelper = crashReporter.get();
    // deepLinks receives a Lazy, so DeepLinks is not obtained until its first get(). Later get()
    // calls return that same instance.
    instance.logoutProvider = DoubleCheck.lazy(deepLinks);
  }

  /**
   * Passes every provider straight to the constructor in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CartwheelService> cartwheelService,
      Provider<Model> model,
      Provider<EventBus> eventBus,
      Provider<LoginSession> tracker,
      Provider<PreferenceStore> preferences,
      Provider<DataStore> dataStore,
      Provider<StoreSessionHolder> sessionManager,
      Provider<SessionBox> appConfig,
      Provider<SearchHistoryManager> searchManager,
      Provider<ContentSetter> navigator,
      Provider<SessionHolder> userManager,
      Provider<LocationTracker> crashReporter,
      Provider<DeepLinks> deepLinks) {
    return new MainActivityMembersInjector(cartwheelService, model, eventBus, tracker, preferences, dataStore, sessionManager, appConfig, searchManager, navigator, userManager, crashReporter, deepLinks);
  }
}
