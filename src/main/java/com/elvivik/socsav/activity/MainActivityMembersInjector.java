/*
 * create stores thirteen providers, and nothing is resolved until an activity is injected.
 * injectMembers then reads one value from each provider into MainActivity. Twelve fields receive
 * their value at once through get(). deepLinks instead gets a DoubleCheck lazy wrapper, which
 * calls its provider on the first get() and returns that same instance afterwards. Several field
 * names differ from their provider names: for example, preferences feeds preferenceStore and
 * searchManager feeds searchHistory.
 */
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
 * Fills MainActivity's fields from one provider each.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CartwheelService> cartwheelService;

  private final Provider<Model> model;

  private final Provider<EventBus> eventBus;

  private final Provider<LoginSession> loginSession;

  private final Provider<PreferenceStore> preferences;

  private final Provider<DataStore> dataStore;

  private final Provider<StoreSessionHolder> storeSessionHolder;

  private final Provider<SessionBox> sessionBox;

  private final Provider<SearchHistoryManager> searchManager;

  private final Provider<ContentSetter> contentSetter;

  private final Provider<SessionHolder> sessionHolder;

  private final Provider<LocationTracker> locationTracker;

  private final Provider<DeepLinks> deepLinks;

  /**
   * The constructor is private, so only create builds instances. The asserts catch null providers
   * only when JVM assertions are enabled; without them, a null provider fails later inside
   * injectMembers on get().
   */
  private MainActivityMembersInjector(
      Provider<CartwheelService> cartwheelService,
      Provider<Model> model,
      Provider<EventBus> eventBus,
      Provider<LoginSession> loginSession,
      Provider<PreferenceStore> preferences,
      Provider<DataStore> dataStore,
      Provider<StoreSessionHolder> storeSessionHolder,
      Provider<SessionBox> sessionBox,
      Provider<SearchHistoryManager> searchManager,
      Provider<ContentSetter> contentSetter,
      Provider<SessionHolder> sessionHolder,
      Provider<LocationTracker> locationTracker,
      Provider<DeepLinks> deepLinks) {
    assert cartwheelService != null;
    this.cartwheelService = cartwheelService;
    assert model != null;
    this.model = model;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert loginSession != null;
    this.loginSession = loginSession;
    assert preferences != null;
    this.preferences = preferences;
    assert dataStore != null;
    this.dataStore = dataStore;
    assert storeSessionHolder != null;
    this.storeSessionHolder = storeSessionHolder;
    assert sessionBox != null;
    this.sessionBox = sessionBox;
    assert searchManager != null;
    this.searchManager = searchManager;
    assert contentSetter != null;
    this.contentSetter = contentSetter;
    assert sessionHolder != null;
    this.sessionHolder = sessionHolder;
    assert locationTracker != null;
    this.locationTracker = locationTracker;
    assert deepLinks != null;
    this.deepLinks = deepLinks;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity throws here with a fixed message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are pulled in constructor order. The cartwheelService field set here is later read by
    // MainInitAction and MainPreferenceListener, and each provider's scope decides whether
    // activities share an instance.
    instance.cartwheelService = cartwheelService.get();
    instance.model = model.get();
    instance.eventBus = eventBus.get();
    instance.loginSession = loginSession.get();
    // The preferences provider feeds preferenceStore, which MainPreferenceListener reads for the
    // last accomplishments update time.
    instance.preferenceStore = preferences.get();
    instance.dataStore = dataStore.get();
    instance.storeSessionHolder = storeSessionHolder.get();
    instance.sessionBox = sessionBox.get();
    instance.searchHistory = searchManager.get();
    instance.contentSetter = contentSetter.get();
    instance.sessionHolder = sessionHolder.get();
    instance.locationTracker = locationTracker.get();
    // Unlike the other fields, this one is lazy: DeepLinks is obtained on the first get() of this
    // field and cached afterwards. A failure in building it therefore surfaces at that first use,
    // not during injection.
    instance.deepLinks = DoubleCheck.lazy(deepLinks);
  }

  /**
   * Arguments must match the constructor's order. Every provider here has a distinct type, so
   * putting two in the wrong order fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CartwheelService> cartwheelService,
      Provider<Model> model,
      Provider<EventBus> eventBus,
      Provider<LoginSession> loginSession,
      Provider<PreferenceStore> preferences,
      Provider<DataStore> dataStore,
      Provider<StoreSessionHolder> storeSessionHolder,
      Provider<SessionBox> sessionBox,
      Provider<SearchHistoryManager> searchManager,
      Provider<ContentSetter> contentSetter,
      Provider<SessionHolder> sessionHolder,
      Provider<LocationTracker> locationTracker,
      Provider<DeepLinks> deepLinks) {
    return new MainActivityMembersInjector(cartwheelService, model, eventBus, loginSession, preferences, dataStore, storeSessionHolder, sessionBox, searchManager, contentSetter, sessionHolder, locationTracker, deepLinks);
  }
}
