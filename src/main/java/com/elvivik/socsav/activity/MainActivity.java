/*
 * Hosts the app's main tab screen and routes everything that reaches it: lifecycle callbacks,
 * launch and new intents, bus events, and permission and activity results. Each of these ends in a
 * tab switch, a pushed fragment, a dialog or a hand-off to the login screen. onCreate injects
 * dependencies and runs one-time migrations keyed on a stored app version. It then either starts
 * an events init, whose completion handler runs the startup checks, or runs those checks at once.
 * Bus delivery lasts from onStart to onStop, and the isStopped flag keeps navigation from
 * committing fragment transactions while stopped. Login session fields travel through the
 * saved-instance bundle, and sign-out takes one of three paths chosen by login type.
 */
package com.elvivik.socsav.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apsalar.sdk.Apsalar;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.notifications.NotificationsManager;
import com.google.android.gms.common.ConnectionResult;
import com.elvivik.socsav.AppComponent;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.UserPreferencesTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.session.DeepLinks;
import com.elvivik.socsav.auth.SignOutTask;
import com.elvivik.socsav.config.AppConfig;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.dialog.AppUpdateDialogFragment;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;
import com.elvivik.socsav.dialog.RateAppDialogFragment;
import com.elvivik.socsav.events.BlankMarker;
import com.elvivik.socsav.events.FlagHolder;
import com.elvivik.socsav.events.NoOpMarker;
import com.elvivik.socsav.events.OfferPair;
import com.elvivik.socsav.events.OfferWithFlag;
import com.elvivik.socsav.events.StringHolder;
import com.elvivik.socsav.events.events.AccomplishmentsEvent;
import com.elvivik.socsav.events.events.AuthFailedEvent;
import com.elvivik.socsav.events.events.BareResultEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.InitEventsEvent;
import com.elvivik.socsav.events.events.UserPreferencesEvent;
import com.elvivik.socsav.events.events.UserStatusEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.events.navigation.ShowBadgesEvent;
import com.elvivik.socsav.wrappers.EmptyHolder;
import com.elvivik.socsav.wrappers.NameSelectedEvent;
import com.elvivik.socsav.wrappers.ApiCallHolder;
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.wrappers.RequestHolder;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.ThrottleFragment;
import com.elvivik.socsav.fragment.UserPreferenceFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.badges.StaticBadgesFragment;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.di2.ClientHolder;
import com.elvivik.socsav.di2.ContextSessionHolder;
import com.elvivik.socsav.di2.DialogModule;
import com.elvivik.socsav.di2.RequesterHolder;
import com.elvivik.socsav.di2.SessionHolder;
import com.elvivik.socsav.model.Accomplishment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.model.UserPreference;
import com.elvivik.socsav.navigation.MainTabManager;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.notifications.TargetPushRegistrationService;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.IntentExtras;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.SessionBox;
import com.elvivik.socsav.util.StoreSessionHolder;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.deeplink.PersonalizationDeepLink;
import com.elvivik.socsav.view.ContentSetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is its own auth callback, Google API client connection listener, throttle-screen
 * listener and tab navigator, so several public methods here are invoked by those collaborators
 * rather than by this class.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity
        implements com.ixlevia.ProofCallback, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, ThrottleFragment.ThrottleListener, TabNavigator {

    /**
     * Bound by ButterKnife in onCreate after the layout is set; it anchors the snackbars for
     * failed offer adds and removes.
     */
    @BindView(R.id.activity_root) public ViewGroup snackbarHost;

    /**
     * Picks DASHBOARD or OFFERS as the home tab and drives dashboard tab visibility. Seeded from
     * the preference store in onCreate, then replaced by profile status and profile-update
     * results.
     */
    private boolean rewardsEnabled;
    /**
     * Set only when this activity sent an enrollment request, so onUpdateProfileComplete reacts to
     * that request's outcome and not to unrelated profile updates.
     */
    private boolean pendingEnrollment;

    /**
     * Created and registered with this activity in onCreate.
     */
    private AuthManager trackingManager;

    /**
     * Built only on the Google sign-out path; onConnected reads it to clear the default account
     * and disconnect.
     */
    private com.google.android.gms.common.api.GoogleApiClient googleApiClient;

    /**
     * True from onStop until the next onStart or onNewIntent. navigateToTab and showFragment skip
     * their transactions while it is set, because committing a fragment transaction after the
     * state has been saved throws IllegalStateException.
     */
    private boolean isStopped;

    @Inject EventBus eventBus;
    @Inject CartwheelService cartwheelService;
    @Inject Model model;
    @Inject LoginSession loginSession;
    @Inject PreferenceStore preferenceStore;
    @Inject DataStore dataStore;
    @Inject SearchHistoryManager searchHistory;

    /**
     * Keeps a burst of 503 errors from stacking several throttle screens; onDestroyed resets it.
     */
    private boolean throttleShown;

    // Helpers
    @Inject SessionBox sessionBox;
    @Inject ContentSetter contentSetter;
    /**
     * Created in onCreate once the content view exists and null before that, which is why
     * setTabsVisible checks it.
     */
    private MainTabManager tabManager;

    /**
     * Lazy, so the deep link session object is created only when redirectToLogin first calls
     * get().
     */
    @Inject dagger.Lazy<DeepLinks> deepLinks;

    @Inject LocationTracker locationTracker;

    /**
     * Non-null exactly while registered: onStart creates and registers it, onStop unregisters it
     * and clears the field.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    @Inject SessionHolder sessionHolder;
    @Inject StoreSessionHolder storeSessionHolder;

    @Override protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated by this activity pick up
        // the library's configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any injected field is read, since every later step in onCreate uses
        // them.
        SocialSavingsApplication.getAppComponent().inject(this);
        trackingManager = new AuthManager();
        trackingManager.register(this);

        com.belmenia.sdk.Carnival.setEnabled(true);

        // Cached enrollment flag that decides the home tab until a profile result arrives.
        rewardsEnabled = preferenceStore.getFlag(PreferenceStore.REWARDS_ENROLLED);

        // Version migration logic
        {
            SessionHolder holder = sessionHolder;
            AppComponent appComponent = SocialSavingsApplication.getAppComponent();

            // Version stored by the previous run, or 0 on a fresh install, in which case every
            // migration block below runs.
            int lastKnownAppVersion = holder.session.prefs.getInt("lastKnownAppVersion", 0);

            // Each block runs when the stored version is below its threshold, and the version is
            // set to 88 after all blocks, so a block does not run again on later launches. For
            // example, a stored 70 runs only the blocks for 71 and 79.
            if (lastKnownAppVersion < 66) {
                ClientHolder clientHolder = new ClientHolder();
                appComponent.inject(clientHolder);

                Location preferredStore = clientHolder.prefs.getPreferredStore();

                if (preferredStore != null) {
                    int fineLocation =
                            android.support.v4.content.ContextCompat.checkSelfPermission(clientHolder.context, "android.permission.ACCESS_FINE_LOCATION");
                    int coarseLocation =
                            android.support.v4.content.ContextCompat.checkSelfPermission(clientHolder.context, "android.permission.ACCESS_COARSE_LOCATION");
                    // The saved preferred store is reported as LOCATION if either location
                    // permission is granted, else as GUEST.
                    String type = fineLocation == PackageManager.PERMISSION_GRANTED
                            || coarseLocation == PackageManager.PERMISSION_GRANTED ? "LOCATION" : "GUEST";

                    UpdateProfileRequestBody profileRequest =
                            new UpdateProfileRequestBody.Builder().preferredStoreId(
                                    preferredStore.id, type).build();

                    clientHolder.api.updateProfile(profileRequest);
                }
            }

            if (lastKnownAppVersion < 67) {
                ContextSessionHolder contextSessionHolder = new ContextSessionHolder();
                appComponent.inject(contextSessionHolder);
                // Copies settings from the default shared preferences into the session store,
                // using each old default when a key is missing.
                SharedPreferences oldPrefs =
                        PreferenceManager.getDefaultSharedPreferences(contextSessionHolder.context);

                int lastUpdatePromptVersion = oldPrefs.getInt("lastUpdatePromptVersion", 0);
                contextSessionHolder.session.setLastUpdatePromptVersion(lastUpdatePromptVersion);

                boolean hasShownRateAppDialog = oldPrefs.getBoolean("hasShownRateAppDialog", false);
                contextSessionHolder.session.setHasShownRateAppDialog(hasShownRateAppDialog);

                boolean isFirstRateAppAttempt = oldPrefs.getBoolean("isFirstRateAppAttempt", true);
                contextSessionHolder.session.setFirstRateAppAttempt(isFirstRateAppAttempt);

                int savedVersion = oldPrefs.getInt("lastKnownAppVersion", 0);
                contextSessionHolder.session.setLastKnownAppVersion(savedVersion);

                boolean hasCompletedOnboarding = oldPrefs.getBoolean("hasCompletedOnboarding", false);
                // This step can only mark onboarding complete, never clear it.
                if (hasCompletedOnboarding) contextSessionHolder.session.setOnboardingComplete();

                boolean soundsEnabled = oldPrefs.getBoolean("soundsEnabled", true);
                contextSessionHolder.session.setSoundsEnabled(soundsEnabled);
            }

            if (lastKnownAppVersion < 71) {
                RequesterHolder requesterHolder = new RequesterHolder();
                appComponent.inject(requesterHolder);

                // Drops every disk-cached response held by the requester's cache.
                requesterHolder.diskCache.clear();
            }

            if (lastKnownAppVersion < 79) {
                DialogModule dialogModule = new DialogModule(this);

                int fineLocation = android.support.v4.content.ContextCompat
                        .checkSelfPermission(dialogModule.activity, "android.permission.ACCESS_FINE_LOCATION");
                int coarseLocation = android.support.v4.content.ContextCompat
                        .checkSelfPermission(dialogModule.activity, "android.permission.ACCESS_COARSE_LOCATION");

                // Runtime permission requests exist only from Android M; older devices skip this
                // step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean granted = fineLocation == PackageManager.PERMISSION_GRANTED;

                    // Ask for fine location only when coarse location was already granted
                    if (!granted && coarseLocation == PackageManager.PERMISSION_GRANTED) {
                        // Request code 12 has no case in onRequestPermissionsResult, so its result
                        // falls through to the superclass implementation.
                        dialogModule.activity.requestPermissions(new String[] {"android.permission.ACCESS_FINE_LOCATION"},
                                12);
                    }
                }
            }

            // Written after all blocks, so an exception inside any block skips this write.
            holder.session.setLastKnownAppVersion(88);
        }

        // The layout must be set before the tab manager and ButterKnife look up views in it.
        contentSetter.setContentView(this, R.layout.activity_main);
        tabManager = new MainTabManager(this, findViewById(R.id.tab_container), getSupportFragmentManager());

        ButterKnife.bind(this);

        Apsalar.setFBAppId(AppConfig.getSettingValue());
        // Gives the analytics library a handler through which it can pass this activity a deferred
        // deep link.
        Apsalar.registerDeferredDeepLinkHandler(getApplicationContext(), ApsalarDeepLinkHandler.create(this));
        // Starts the analytics session used by the Registration and App Open events sent in
        // runStartupChecks.
        Apsalar.startSession(getApplicationContext(), "YOUR_APSALAR_API_KEY", "YOUR_APSALAR_SECRET");

        tabManager.useDashboardTab = false;
        // The dashboard tab is shown only for enrolled users.
        tabManager.setDashboardVisible(rewardsEnabled);

        // Runs only on first creation. On recreation the fragment manager restores the fragments
        // and onRestoreInstanceState restores the tab and session, so launch handling is not
        // repeated.
        if (savedInstanceState == null) {
            // A logged-in user whose last events init is more than 216,000,000 ms (60 hours) of
            // uptime old gets a fresh init, and runStartupChecks waits for onInitEventsComplete.
            // In every other case, including a logged-out user, the checks run now.
            if (!loginSession.loginType.equals("invalid") &&
                    SystemClock.uptimeMillis() - model.getLastInitEventsTime() > 216000000L) {
                cartwheelService.initEvents();
            } else {
                runStartupChecks();
            }

            // Home is placed first, so screens opened below from the intent are pushed on top of
            // it.
            showHomeFragment();

            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                // Logs a push open to the Facebook app events logger when the launch intent
                // carries a non-null "push" bundle.
                if (intentExtras.containsKey("push")) {
                    Bundle pushBundle = intentExtras.getBundle("push");
                    if (pushBundle != null) {
                        AppEventsLogger.newLogger(this).logPushNotificationOpen(pushBundle);
                    }
                }
            }

            DeepLink deepLink = DeepLinkParser.parseIntent(getIntent());
            boolean hasDeepLink = deepLink != null;

            // A search action from Google Play services carries its query as an extra; a blank
            // query opens nothing.
            if (intentExtras != null && intentExtras.containsKey("com.google.android.gms.actions.SEARCH_ACTION")) {
                String query = IntentExtras.getStringExtraSafe(getIntent(),
                        "com.google.android.gms.actions.SEARCH_ACTION");

                if (!AlertUtils.isBlank(query)) {
                    showFragment(SearchOfferListFragment.newInstance(query, SortOption.SORT_TYPE_RELEVANCE, null, 0, false));
                }
            }

            if (hasDeepLink) {
                openDeepLink(deepLink);
            }

            // This action needs an "offerId" extra; openOfferDetails throws
            // IllegalArgumentException without one.
            String action = getIntent().getAction();
            if (action != null && action.equals("com.elvivik.socsav.action.VIEW_OFFER_DETAILS")) {
                openOfferDetails();
            }
        }

        // Lets the Facebook notifications library present an in-app card if the launching intent
        // carries one; onNewIntent repeats this for later intents.
        NotificationsManager.presentCardFromNotification(this);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so openOfferDetails, which reads getIntent(), sees the new
        // extras.
        setIntent(intent);

        // Clears the stopped flag so the navigation below is not skipped.
        isStopped = false;

        String action = intent.getAction();

        // Unlike onCreate, the offer details action and a deep link are exclusive here: the parser
        // is tried only when the action is something else.
        if (action != null && action.equals("com.elvivik.socsav.action.VIEW_OFFER_DETAILS")) {
            openOfferDetails();
        } else {
            DeepLink deepLink = DeepLinkParser.parseIntent(intent);
            if (deepLink != null) {
                openDeepLink(deepLink);
            }
        }

        NotificationsManager.presentCardFromNotification(this);
    }

    /**
     * Reads the activity's current intent, so callers must set it first, as onNewIntent does. The
     * id arrives as an int and is passed on as its decimal string; for example, 1234 becomes
     * "1234".
     */
    private void openOfferDetails() {
        Bundle offerExtras = getIntent().getExtras();
        if (offerExtras.containsKey("offerId")) {
            int offerId = offerExtras.getInt("offerId");
            showFragment(OfferDetailFragment.newInstance(String.valueOf(offerId)));
        } else {
            throw new IllegalArgumentException("Missing offer ID extra with offer details action");
        }
    }

    @Override protected void onStart() {
        // Registered before super.onStart and unregistered in onStop, so the bus handlers below
        // run only while the activity is started, and events posted while it is stopped do not
        // reach them.
        eventBus.register(this);

        super.onStart();
        isStopped = false;
        locationTracker.updateLocation(this);

        // The null check keeps a single registration even if onStart runs twice without onStop in
        // between.
        if (prefsListener == null) {
            prefsListener = MainPreferenceListener.create(this);
            PreferenceManager.getDefaultSharedPreferences(this)
                    .registerOnSharedPreferenceChangeListener(prefsListener);
        }

        // Every start retries enrollment for a user who is not enrolled; enrollRewards sends
        // nothing until a rewards-eligible profile is loaded.
        if (!rewardsEnabled) {
            enrollRewards();
        }
    }

    @Override protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);

        // Keys mirror onSaveInstanceState. A missing tab falls back to OFFERS, and a missing login
        // type falls back to "invalid", which onCreate and onNavigateScan treat as logged out.
        model.setIsAuthenticated(savedState.getBoolean("modelAuthenticated"));

        // The tab is stored by ordinal, so reordering the Tab constants would restore the wrong
        // tab.
        tabManager.selectTab(Tab.values()[savedState.getInt("currentTab", Tab.OFFERS.ordinal())]);

        {
            LoginSession session = loginSession;
            session.facebookId = savedState.getString("fbId", null);
            session.userId = savedState.getString("tgtId", null);
            session.token = savedState.getString("tgtToken", null);
            session.googleId = savedState.getString("googleId", null);
            session.googleAccountName = savedState.getString("googleAccountName", null);
            session.googleCartwheelId = savedState.getString("googleCartwheelId", null);
            session.googleInvalidateToken = savedState.getString("googleInvalidateToken", null);
            session.googleToken = savedState.getString("googleToken", null);
            session.lastLoginCheck = savedState.getLong("lastLoginCheck", 0);
            session.adTrackingEnabled = savedState.getBoolean("adTrackingEnabled", false);
            // adId is a static field, so this restore changes it for every user of LoginSession,
            // not just this instance.
            LoginSession.adId = savedState.getString("adId", null);
            session.loginType = savedState.getString("loginType", "invalid");
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The third-party flag is on only between onResume and onPause, that is, while this
        // activity is in the foreground.
        SocialSavingsApplication.setThirdPartyEnabled(true);
    }

    @Override protected void onPause() {
        super.onPause();
        SocialSavingsApplication.setThirdPartyEnabled(false);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the login session fields so they survive process death; onRestoreInstanceState
        // reads the same keys back.
        outState.putBoolean("modelAuthenticated", model.isAuthenticated());
        outState.putInt("currentTab", tabManager.selectedTab.ordinal());

        if (loginSession != null) {
            LoginSession session = loginSession;
            outState.putString("fbId", session.facebookId);
            outState.putString("tgtId", session.userId);
            outState.putString("tgtToken", session.token);
            outState.putString("googleId", session.googleId);
            outState.putString("googleAccountName", session.googleAccountName);
            outState.putString("googleCartwheelId", session.googleCartwheelId);
            outState.putString("googleInvalidateToken", session.googleInvalidateToken);
            outState.putString("googleToken", session.googleToken);
            outState.putLong("lastLoginCheck", session.lastLoginCheck);
            outState.putBoolean("adTrackingEnabled", session.adTrackingEnabled);
            outState.putString("adId", LoginSession.adId);
            outState.putString("loginType", session.loginType);
        }
    }

    @Override protected void onStop() {
        // Set before super.onStop so navigation triggered during the stop is already skipped.
        isStopped = true;

        super.onStop();
        eventBus.unregister(this);
        // Clears the tracker's subscriptions, pairing with the updateLocation call in onStart.
        locationTracker.subscriptions.clear();

        if (prefsListener != null) {
            PreferenceManager.getDefaultSharedPreferences(this)
                    .unregisterOnSharedPreferenceChangeListener(prefsListener);
            prefsListener = null;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending token-refresh and sign-out subscriptions, so their consumers
        // cannot run against a destroyed activity.
        disposables.dispose();
    }

    @Override public void onBackPressed() {
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The home tab's tag is DASHBOARD for enrolled users and OFFERS otherwise, matching
        // showHomeFragment.
        Fragment homeFragment =
                supportFragmentManager.findFragmentByTag(rewardsEnabled ? Tab.DASHBOARD.toString() : Tab.OFFERS.toString());

        Fragment videoFragment =
                supportFragmentManager.findFragmentByTag(PerksCelebrationFragment.class.getSimpleName());

        // Back from a visible celebration fragment closes the activity outright.
        if (videoFragment != null && videoFragment.isVisible()) {
            supportFinishAfterTransition();
            return;
        }

        // navigateToTab leaves one "root_fragment" entry and showFragment adds one entry per
        // pushed screen, so a count above one means there is a pushed screen to pop. With only the
        // tab root left, back exits from home or returns to home from any other tab.
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            supportFragmentManager.popBackStack();
        } else if (homeFragment != null && homeFragment.isVisible()) {
            supportFinishAfterTransition();
        } else {
            showHomeFragment();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 154 is the guest Wi-Fi webview from onWifiRedirect; clearing webviewOpen lets a
        // later redirect open it again.
        if (requestCode == 154) {
            webviewOpen = false;
            showHomeFragment();
        } else if (requestCode == 192) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> matches =
                        data.getStringArrayListExtra("android.speech.extra.RESULTS");

                if (matches.size() > 0) {
                    String query = matches.get(0);
                    searchHistory.recordSearch(query);
                    showFragment(SearchOfferListFragment.newInstance(query, SortOption.SORT_TYPE_RELEVANCE, null, 0, true));
                }
            }
        }
    }

    /**
     * Called from onCreate or from onInitEventsComplete. It fetches a missing profile for a
     * logged-in user, sends pending analytics events, decides on the rate-app dialog and refreshes
     * push registration.
     */
    private void runStartupChecks() {
        if (model.getMyProfile() == null && LoginSession.isLoggedIn()) {
            cartwheelService.getMyProfile();
        }

        String guestId = preferenceStore.getString(PreferenceStore.GUEST_ID);
        String type = preferenceStore.getString(PreferenceStore.ACCOUNT_TYPE);

        // The pending flag is cleared even when the id or type is blank, so a registration event
        // with missing data is dropped rather than retried.
        if (preferenceStore.getBoolean(PreferenceStore.PENDING_REGISTRATION_EVENT)) {
            if (!AlertUtils.isBlank(guestId) && !AlertUtils.isBlank(type)) {
                Apsalar.event("Registration", "accountId", guestId, "accountType", type);
                timber.log.Timber.v("Apsalar");
                timber.log.Timber.v("Event: %s, Account ID: %s, Account type: %s", "Registration", guestId, type);
            }

            preferenceStore.putBoolean(PreferenceStore.PENDING_REGISTRATION_EVENT, false);
        }

        if (!AlertUtils.isBlank(guestId)) {
            Apsalar.event("App Open", "accountId", guestId);
            timber.log.Timber.v("Event: %s, Account ID: %s", "App Open", guestId);
        }

        boolean showRateDialog;

        {
            // On the first attempt the current count becomes the baseline and no dialog shows.
            // Later, the dialog is due once the baseline is positive and the count differs from
            // it. For example, baseline 3 with count 5 shows it, while baseline 3 with count 3, or
            // baseline 0, does not.
            StoreSessionHolder helper = storeSessionHolder;

            Double currentNumber = helper.store.getDouble(PreferenceStore.RATE_APP_CURRENT_COUNT);
            Double previousNumber = helper.store.getDouble(PreferenceStore.RATE_APP_LAST_COUNT);

            if (helper.session.prefs.getBoolean("isFirstRateAppAttempt", true)) {
                // previousNumber was read before this write, so the new baseline only matters on
                // later calls.
                helper.store.putDouble(PreferenceStore.RATE_APP_LAST_COUNT, currentNumber.doubleValue());
                helper.session.setFirstRateAppAttempt(false);
                showRateDialog = false;
            } else {
                showRateDialog = previousNumber > 0 && !previousNumber.equals(currentNumber);
            }
        }

        // The shown flag is set right after display, so the dialog appears at most once while that
        // flag stays set.
        if (showRateDialog
                && !storeSessionHolder.session.prefs.getBoolean("hasShownRateAppDialog", false)) {
            RateAppDialogFragment fragment = new RateAppDialogFragment();
            fragment.show(getSupportFragmentManager(), "rateAppDialog");
            storeSessionHolder.session.setHasShownRateAppDialog(true);
        }

        registerPushIfNeeded();
    }

    /**
     * Removes the home tab's cached fragment before navigating, so home is rebuilt rather than
     * reused; home is DASHBOARD for enrolled users and OFFERS otherwise.
     */
    private void showHomeFragment() {
        if (rewardsEnabled) {
            tabManager.removeFragment(Tab.DASHBOARD);
            navigateToTab(Tab.DASHBOARD, null);
        } else {
            tabManager.removeFragment(Tab.OFFERS);
            navigateToTab(Tab.OFFERS, null);
        }
    }

    final void openDeepLink(DeepLink deepLink) {
        // Records the link's URI with the crash reporter before handling it.
        com.crash.report.CrashReporter.log("Opening deep link " + deepLink.uri);

        if (deepLink instanceof PersonalizationDeepLink) {
            CartwheelService service = cartwheelService;

            // A random long taken from the low 64 bits of a fresh UUID tags this preferences
            // request.
            long requestToken = UUID.randomUUID().getLeastSignificantBits();

            // Loads the user's preferences in the background
            new SessionRefreshTask(new UserPreferencesTask(service, requestToken)).execute();

        } else {
            // Any other link goes to its own tab's fragment, which must be a BaseMainFragment or
            // the cast throws ClassCastException. The link is parked on that fragment, and the tab
            // is navigated to only when the fragment is not already added.
            Tab tab = deepLink.getTab();

            BaseMainFragment fragment = (BaseMainFragment) tabManager.getFragment(tab);

            fragment.setPending(deepLink);

            if (!fragment.isAdded()) {
                navigateToTab(tab, null);
            }
        }
    }

    @Override public final void navigateToTab(Tab tab) {
        navigateToTab(tab, null);
    }

    @Override public final void navigateToTab(Tab tab, Bundle args) {
        // Nothing happens while stopped or finishing, so a navigation request made then is
        // dropped, not queued.
        if (!isStopped && !isFinishing()) {
            Fragment fragment;

            // Saves the tab fragments' state before the pop below removes them.
            tabManager.saveFragmentState();

            // Pops every pushed screen together with the previous tab's root entry. Because each
            // call does this before adding its own entry, the stack then holds just the new tab.
            getSupportFragmentManager().popBackStackImmediate("root_fragment", android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // With arguments, the tab's existing fragment is removed first, so they are set on a
            // fragment fetched afresh rather than on the one already in use.
            if (args != null) {
                tabManager.removeFragment(tab);
            }

            fragment = tabManager.getFragment(tab);

            if (args != null) {
                fragment.setArguments(args);
            }

            tabManager.selectTab(tab);

            // The tag is the tab name, which onBackPressed uses to find the home fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, tab.toString())
                    .addToBackStack("root_fragment")
                    .commit();
        }
    }

    /**
     * Pushes a screen over the current one, tagged with its simple class name; onBackPressed finds
     * the celebration fragment this way. The unnamed back stack entry lets back pop just this
     * screen, and navigateToTab's pop clears it with the rest.
     */
    @Override public final void showFragment(Fragment fragment) {
        Pair[] transViews = new Pair[0];

        if (!isStopped && !isFinishing()) {
            tabManager.saveFragmentState();
            android.support.v4.app.FragmentTransaction mBuilder = getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(null);

            if (transViews.length > 0) {
                for (Pair viewPair : transViews) {
                    mBuilder.addSharedElement((View) viewPair.second, (String) viewPair.first);
                }
            }

            mBuilder.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNavigateHome(EmptyHolder event) {
        showHomeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onLogOut(FlagHolder event) {
        // A true flag marks the logout as an auth failure, so the login screen receives the
        // authFailed extra.
        if (event.flag) {
            authFailed = true;
        }

        signOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onListFull(OfferWithFlag event) {
        showFragment(ListFullFragment.newInstance(event.offer, event.flag));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onWifiRedirect(StringHolder event) {
        // webviewOpen stops a second redirect from opening another webview until the first returns
        // through onActivityResult. The webview opens only with a URL and only on guest Wi-Fi.
        if (!webviewOpen) {
            String webviewUrl = event.text;

            if (webviewUrl != null && SocialSavingsApplication.isOnGuestWifi()) {
                webviewOpen = true;

                Intent intent = new Intent(MainActivity.this, WebviewActivityNoNav.class);
                intent.putExtra("com.elvivik.socsav.webview.key", 99);
                intent.putExtra("com.elvivik.socsav.webview.ext.url", webviewUrl);
                startActivityForResult(intent, 154);
            }
        }
    }

    /**
     * The stored result is cleared after the dialog, so a later event does not show the same
     * accomplishments again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onBadgesRetrieved(AccomplishmentsEvent event) {
        if (model != null && model.getAccomplishmentsResult() != null) {
            List<Accomplishment> accomplishments = model.getAccomplishmentsResult().accomplishments;

            if (accomplishments != null && !accomplishments.isEmpty()) {
                BadgeEarnedDialogFragment.showBadgeDialog(getSupportFragmentManager(),
                        model.getAccomplishmentsResult());

                model.setAccomplishmentsResult(null);
            }
        }
    }

    /**
     * The profile status replaces the cached enrollment flag; a non-enrolled user triggers an
     * enrollment attempt, and dashboard visibility follows the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMyProfileRetrieved(UserStatusResultEvent event) {
        rewardsEnabled = event.status.rewardsEnrolled;

        if (!rewardsEnabled) {
            enrollRewards();
        }

        tabManager.setDashboardVisible(rewardsEnabled);
    }

    /**
     * Acts only when this activity sent the enrollment and the stored flag now reports enrolled.
     * The dashboard then appears and becomes home, the welcome screen shows once per the
     * hasShownPerksWelcome flag, and pendingEnrollment is cleared. Any other result leaves
     * pendingEnrollment set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onUpdateProfileComplete(UserStatusEvent event) {
        rewardsEnabled = preferenceStore.getFlag(PreferenceStore.REWARDS_ENROLLED);

        if (pendingEnrollment && rewardsEnabled) {
            tabManager.setDashboardVisible(true);
            showHomeFragment();

            boolean hasShownPerksWelcome = dataStore.prefs.getBoolean("hasShownPerksWelcome", false);
            if (!hasShownPerksWelcome) {
                showFragment(PerksWelcomeFragment.newInstance(true));
                dataStore.prefs.edit().putBoolean("hasShownPerksWelcome", true).apply();
            }

            pendingEnrollment = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onInitEventsComplete(InitEventsEvent event) {
        SharedPreferences fileBox = getSharedPreferences("tutorial", Context.MODE_PRIVATE);

        // Records advertiserIdTracked in the "tutorial" preferences when the application reports
        // it as not yet tracked.
        if (fileBox != null && !SocialSavingsApplication.isAdvertiserIdTracked()) {
            fileBox.edit().putBoolean("advertiserIdTracked", true).apply();
        }

        // A non-numeric version code from the server throws NumberFormatException here.
        int latestVersionCode =
                Integer.parseInt(event.events.appConfiguration.android.versionCode);
        int lastUpdatePromptVersion = dataStore.prefs.getInt("lastUpdatePromptVersion", 0);

        // Prompts when the server version is newer than both the last prompted version and 88,
        // then stores it so each version prompts once. For example, server 90 with last prompt 0
        // shows the dialog and stores 90, and a later 90 shows nothing.
        if (lastUpdatePromptVersion < latestVersionCode &&
                88 < latestVersionCode) {
            AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
            fragment.show(getSupportFragmentManager(), "appUpdateAvailable");
            dataStore.setLastUpdatePromptVersion(latestVersionCode);
        }

        // The startup checks deferred from onCreate run here.
        runStartupChecks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onUserPreferencesRetrieved(UserPreferencesEvent event) {
        List<UserPreference> list = event.preferences;

        // A null or empty list opens nothing.
        if (list != null && !list.isEmpty()) {
            showFragment(UserPreferenceFragment.newInstance(list));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onSignOutComplete(BareResultEvent event) {
        // After the sign-out result, a Google login still has to go through signOut's client path
        // to clear its account; other logins go straight to the login screen.
        if (loginSession.isGoogleLogin()) {
            signOut();
        } else {
            redirectToLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onApiCallFailed(ErrorEvent event) {
        switch (event.message) {
            // A failure of the call labelled with this message ends the session the same way a
            // completed sign-out does.
            case "com.elvivik.socsav.signOut":
                if (loginSession.isGoogleLogin()) {
                    signOut();
                } else {
                    redirectToLogin();
                }
                break;
            default:
                break;
        }

        // The throttle screen opens on the first 503 and not again until onDestroyed resets the
        // flag.
        if (event.statusCode == 503 && !throttleShown) {
            throttleShown = true;
            showFragment(ThrottleFragment.newInstance());
        }
    }

    /**
     * Set by auth failures and flagged logouts; redirectToLogin passes it to the login screen
     * once, then resets it.
     */
    private boolean authFailed = false;
    @Subscribe(threadMode = ThreadMode.MAIN) public void onAuthFailed(AuthFailedEvent event) {
        authFailed = true;

        // Google logins are signed out. Logins for which isTargetLogin is true try a token
        // refresh, whose success and error handlers run on the main thread and are tracked in
        // disposables. Any other login goes to the login screen.
        if (loginSession.isGoogleLogin()) {
            signOut();
        } else if (loginSession.isTargetLogin()) {
            disposables.add(
                    cartwheelService.refreshToken(this).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                            new MainInitAction(MainActivity.this), new MainErrorConsumer(MainActivity.this)));
        } else {
            redirectToLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onUpdatePushRegistration(BlankMarker event) {
        // Blanking the stored values, including the timezone so it no longer matches the device's
        // zone ID, makes registerPushIfNeeded start the registration service again when a guest id
        // exists.
        dataStore.setPushRegistrationId("");
        dataStore.setGcmToken("");
        dataStore.setTimezone("");
        registerPushIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNavigateScan(NavigateScanEvent event) {
        // Scanning needs a login. In the logged-out state the attempt is logged to the crash
        // reporter and turned into an AuthFailedEvent for onAuthFailed to handle.
        if (loginSession.loginType.equals("invalid")) {
            com.crash.report.CrashReporter.logException(new Exception("Cannot scan while logged out"));
            eventBus.post(new AuthFailedEvent());
            return;
        }

        int granted = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");

        // With the camera permission the scanner opens with request code 99. After an earlier
        // denial a rationale dialog is shown first. Otherwise the permission is requested with
        // code 117, answered in onRequestPermissionsResult.
        if (granted == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, ScanActivity.class), 99);

        } else if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {

            new android.support.v7.app.AlertDialog.Builder(
                    MainActivity.this).setTitle(R.string.scan_permission_rationale_title)
                    .setMessage(R.string.scan_permission_rationale_body)
                    .setPositiveButton(
                            android.R.string.ok, RequestCameraPermissionListener.create(MainActivity.this))
                    .show();
        } else {

            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[] {"android.permission.CAMERA"}, 117);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNavigateFriendDetail(RequestHolder event) {
        String url = event.request.url;
        // The user id is the text after the last '/'; for example, ".../friends/42" gives "42". A
        // URL with no '/' is used whole, since lastIndexOf returns -1 and the substring starts at
        // 0.
        String userId = url.substring(url.lastIndexOf('/') + 1, url.length());
        showFragment(FriendDetailsFragment.newInstance(userId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onShowBadges(ShowBadgesEvent event) {
        showFragment(StaticBadgesFragment.newInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNavigateSearch(NameSelectedEvent event) {
        showFragment(SearchOfferListFragment.newInstance(event.query, SortOption.SORT_TYPE_RELEVANCE, null, 0, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNavigateDeepLink(ApiCallHolder event) {
        openDeepLink(event.call);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onStartVoiceSearch(NoOpMarker event) {
        try {
            // Requests free-form speech recognition, with the result returning under code 192. A
            // device with no recognizer throws ActivityNotFoundException, which is shown as a
            // short snackbar.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            startActivityForResult(intent, 192);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(
                    findViewById(R.id.container), R.string.voice_Search_not_supported,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 117:
                // An empty result array, as when the request is interrupted, counts as a denial. A
                // denial shows a dialog with a dismiss button and a button handled by
                // OpenAppSettingsListener2.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivityForResult(new Intent(this, ScanActivity.class), 99);
                } else {
                    new android.support.v7.app.AlertDialog.Builder(
                            MainActivity.this).setTitle(R.string.scan_permission_rationale_title)
                            .setMessage(R.string.scan_permission_rationale_body)
                            .setPositiveButton(R.string.scan_unavailable_not_now, null)
                            .setNegativeButton(R.string.scan_unavailable_permission_denied_settings,
                                    OpenAppSettingsListener2.newInstance(this))
                            .show();
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onListFullActionComplete(OfferPair event) {
        // MODE_TWO reports a failed removal using the first offer's title and MODE_THREE a failed
        // add using the second offer's title; any other mode shows nothing.
        if (event.index == OfferPair.SortMode.MODE_TWO) {
            Snackbar.make(
                    snackbarHost, getString(R.string.remove_offer_failed, event.first.title),
                    Snackbar.LENGTH_LONG).show();
        } else if (event.index == OfferPair.SortMode.MODE_THREE) {
            Snackbar.make(
                    snackbarHost, getString(R.string.add_offer_failed, event.second.title),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    private void signOut() {
        // Logins for which isTargetLogin is true sign out through the auth manager's Rx call
        // behind a progress dialog, shown only if one is not already up. Google logins connect a
        // client and finish in onConnected. Any other login starts a SignOutTask and redirects
        // without waiting for it.
        if (loginSession.isTargetLogin()) {
            if (!ProgressDialogHelper.isShowing()) {
                ProgressDialogHelper.show(this, getString(R.string.login_out), false);
            }

            disposables.add(cartwheelService.authManager.signOut()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SignOutSuccessConsumer(this),
                            new SignOutErrorConsumer(this)));

        } else if (loginSession.isGoogleLogin()) {
            com.google.android.gms.plus.Plus.PlusOptions plusOptions =
                    com.google.android.gms.plus.Plus.PlusOptions.builder().build();

            // This activity is the connection callback. The onConnected override finishes the Google
            // sign-out and redirects.
            googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addConnectionCallbacks(
                    (com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(com.google.android.gms.plus.Plus.API, plusOptions)
                    .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN)
                    .build();

            googleApiClient.connect();
        } else {
            SignOutTask signOutTask = new SignOutTask(this);
            signOutTask.listener = this;
            signOutTask.execute();

            redirectToLogin();
        }
    }

    @Override public final void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override public final void onConnected(Bundle bundle) {
        // Clearing the default account needs a live connection; the redirect happens either way.
        if (googleApiClient.isConnected()) {
            com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(googleApiClient);
            googleApiClient.disconnect();
        }

        redirectToLogin();
    }

    @Override public final void onConnectionSuspended(int cause) {
    }

    private boolean webviewOpen;
    /**
     * Unregisters the preference listener and clears the deep link session. It then starts the
     * login screen, adding the authFailed extra when a failure was flagged, and finishes this
     * activity so back does not return here.
     */
    public final void redirectToLogin() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(prefsListener);

        deepLinks.get().clearSession();
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        if (authFailed) {
            intent.putExtra("authFailed", "authFailed");
            authFailed = false;
        }
        startActivity(intent);
        finish();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The toolbar's up button behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The auth callbacks here and below forward to static AuthManager methods.
     */
    @Override public final void onRateLimited() {
        AuthManager.handleRateLimit();
    }

    @Override public final void onIntegrityCheck() throws IOException {
        AuthManager.checkIntegrity();
    }

    @Override public final void onLog(String message) {
        AuthManager.log(message);
    }

    /**
     * Clears throttleShown so a later 503 can open the throttle screen again.
     */
    @Override public final void onDestroyed() {
        throttleShown = false;
    }

    public final void setTabsVisible(boolean visible) {
        if (tabManager != null) {
            MainTabManager manager = tabManager;
            if (visible) {
                // GONE removes the tab bar from layout rather than just hiding it. Before onCreate
                // has created the manager, the call does nothing.
                manager.rootView.setVisibility(View.VISIBLE);
            } else {
                manager.rootView.setVisibility(View.GONE);
            }
        }
    }

    private void enrollRewards() {
        // Sends an enrollment request only for a loaded, rewards-eligible profile, and marks it
        // pending so onUpdateProfileComplete handles the response.
        if (model.getMyProfile() != null && model.getMyProfile().rewardsEligible) {

            UpdateProfileRequestBody request =
                    new UpdateProfileRequestBody.Builder().enrollRewards(true).build();

            cartwheelService.updateProfile(request);

            pendingEnrollment = true;
        }
    }

    /**
     * Starts the push registration service when the registration id or token is missing
     * or the device timezone differs from the stored one.
     */
    private void registerPushIfNeeded() {
        String pushId = dataStore.prefs.getString("pushRegistrationId", null);
        String gcmToken = dataStore.prefs.getString("gcmToken", null);

        boolean hasId = !AlertUtils.isBlank(pushId);
        boolean hasToken = !AlertUtils.isBlank(gcmToken);
        String tz = TimeZone.getDefault().getID();

        // Comparing the device zone ID with the stored one also catches a missing stored value,
        // since equals(null) is false.
        if (!hasId || !hasToken || !tz.equals(dataStore.prefs.getString("timezone", null))) {
            Intent registrationIntent = new Intent(this, TargetPushRegistrationService.class);
            String guestId = preferenceStore.getString(PreferenceStore.GUEST_ID);

            // Without a guest id the registration service is not started at all.
            if (!AlertUtils.isBlank(guestId)) {
                PackageManager pm;

                // App name and version are optional extras. If the package lookup throws, both are
                // skipped, but the service still starts with the guest id.
                try {
                    pm = getPackageManager();
                    String packageName = getPackageName();
                    String appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
                    if (!AlertUtils.isBlank(appName)) {
                        registrationIntent.putExtra("appName", appName);
                    }

                    String appVersion = SocialSavingsApplication.getAppContext()
                            .getResources()
                            .getString(R.string.settings_version_label,
                                    SocialSavingsApplication.getAppVersionName());

                    if (!AlertUtils.isBlank(appVersion)) {
                        registrationIntent.putExtra("appVersion", appVersion);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                registrationIntent.putExtra("appGuestId", guestId);
                startService(registrationIntent);
            }
        }
    }
}
