/*
 * Runs the sign-in screen. The stored login type (TGT, FB or GGL) picks which provider's sign-in
 * to run, and the backend calls that follow report back as EventBus events to the @Subscribe
 * methods. A typical chain is a provider login, then cartwheelApi.initEvents().
 * onInitEventsComplete then fetches the profile, onMyProfileRetrieved runs a SessionRefreshTask
 * wrapping a MigrationStatusTask, and onMigrationStatusComplete shows MigrationFragment or calls
 * openMainActivity. Failures arrive as ErrorEvent and are routed by their message string in
 * onApiCallFailed. The flags signInInProgress, loginType, resolvingError and resolveOnConnect tie
 * the lifecycle callbacks to the Facebook callback manager and the GoogleApiClient
 * connect-and-resolve cycle. Events reach this class only between onStart and onStop, while it is
 * registered on the bus.
 */
package com.elvivik.socsav.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.elvivik.firefly.FireflyEvent;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.MigrationStatusTask;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.response.MigrationStatusResponse;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.session.DeepLinks;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.auth.SignInTask;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.di.analytics.FireflyUtils;
import com.elvivik.socsav.dialog.LoginConfirmDialogFragment;
import com.elvivik.socsav.dialog.NoNetworkDialogFragment;
import com.elvivik.socsav.dialog.UnauthenticatedDialog;
import com.elvivik.socsav.events.GoogleSignInErrorEvent;
import com.elvivik.socsav.events.StringHolder;
import com.elvivik.socsav.events.events.AuthFailedEvent;
import com.elvivik.socsav.events.events.EmptyResultEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.InitEventsEvent;
import com.elvivik.socsav.events.events.LoginEvent;
import com.elvivik.socsav.events.events.LoginResultEvent;
import com.elvivik.socsav.events.events.MigrationStatusEvent;
import com.elvivik.socsav.events.events.SessionEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.fragment.ErrorFragment;
import com.elvivik.socsav.fragment.LoginFragment;
import com.elvivik.socsav.fragment.MigrationFragment;
import com.elvivik.socsav.fragment.MigrationSuccessFragment;
import com.elvivik.socsav.fragment.ThrottleFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragment;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.IntentExtras;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.deeplink.CategoriesDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;
import com.elvivik.socsav.deeplink.OfferDeepLink;
import com.elvivik.socsav.view.ContentSetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import dagger.Lazy;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity used to manage account creation / login.
 */
public class LoginActivity extends AppCompatActivity implements com.ixlevia.ProofCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    @Inject
    LoginSession session;
    @Inject
    CartwheelService cartwheelApi;
    @Inject
    EventBus eventBus;
    @Inject
    ContentSetter contentSetter;
    @Inject
    PreferenceStore preferences;
    @Inject
    LocationTracker locationTracker;
    @Inject
    FireflyTracker fireflyTracker;
    /**
     * Wrapped in Lazy so DeepLinks is built only on the first get(). Here that happens only on the
     * postInitEvents 401 path, when there is neither a TGT nor a Google session.
     */
    @Inject
    Lazy<DeepLinks> deepLinks;

    /* Client used to interact with Google APIs. */
    public GoogleApiClient googleApiClient;
    /* A flag indicating that a PendingIntent is in progress and prevents us from starting further intents. */
    boolean signInInProgress;
    /* Whether the sign-in was started by the user; saved with the instance state. */
    public boolean userInitiatedSignin;
    /* Store the connection result from onConnectionFailed callbacks so that they can be resolved later. */
    public ConnectionResult connectionResult;
    /**
     * Set after the first Google 401 retry in onApiCallFailed, so a second 401 shows a toast
     * instead of clearing the token again. This class never resets it, so it lasts for the
     * activity's lifetime.
     */
    private boolean googleRetried = false;

    /* True if we are in the process of resolving a ConnectionResult */
    private boolean resolvingError;
    /**
     * Receives the Facebook SDK results that onActivityResult forwards. Both registerCallback
     * calls, in onCreate and in onResume's FB branch, attach to this one manager.
     */
    private CallbackManager callbackManager;
    /**
     * When true, onConnectionFailed starts resolving the failure at once. This class only ever
     * clears it: after starting a resolution, on a resolution result other than RESULT_OK, and in
     * handleGoogleConnected.
     */
    public boolean resolveOnConnect;

    /**
     * Set by parseIntent from the intent's data URI or else from EXTRA_TEXT, then used as the data
     * URI of the MainActivity intent. A later intent carrying neither leaves the earlier value in
     * place.
     */
    private String redirectUrl;
    /**
     * Filled only in onCreate, and only for the search action. It is forwarded to MainActivity
     * under that same action string used as the extra key.
     */
    private String searchQuery;
    /**
     * Holds TGT, FB, GGL or the placeholder "invalid". It picks the branch in onResume and decides
     * in handleGoogleConnected whether Google counts as a returning login.
     */
    private String loginType;

    /**
     * Copied whole onto the MainActivity intent by openMainActivity when it is not null.
     */
    private Bundle intentExtras;
    private AuthManager authManager;
    /**
     * Holds every Rx subscription started here and is disposed in onDestroy, so no result callback
     * runs after that. A disposed CompositeDisposable disposes anything added to it afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any @Inject field is used, starting with contentSetter below.
        SocialSavingsApplication.getComponent().inject(this);

        com.belmenia.sdk.Carnival.setEnabled(false);
        contentSetter.setContentView(this, R.layout.login_activity);
        // The activity registers itself with a new AuthManager. It also implements the
        // ProofCallback methods at the end of the class, which forward to AuthManager.
        authManager = new AuthManager();
        authManager.register(this);

        // When a signed-out user arrives on a handled deep link, parseIntent may call
        // openMainActivity, which finishes the activity. The rest of onCreate still runs after
        // that.
        parseIntent();

        //Restore the sign in state
        if (savedInstanceState != null) {
            // These flags survive recreation, so onResume does not start a second login while an
            // external sign-in or resolution screen is still open. The loginType restored here is
            // replaced in onStart from preferences.
            signInInProgress = savedInstanceState.getBoolean("signInInProgress", false);
            userInitiatedSignin = savedInstanceState.getBoolean("userInitiatedSignin", false);
            loginType = savedInstanceState.getString("loginType", "invalid");
        }

        //check network connectivity
        if (!SocialSavingsApplication.isNetworkConnected()) {
            // With no network the user is told, but setup carries on; the Facebook success
            // callback below checks connectivity again before going further.
            Toasts.showNoNetworkError();
            NoNetworkDialogFragment.showNoNetworkDialog(getSupportFragmentManager());
        }

        String action = getIntent().getAction();
        // The query is read only for the search action, matched without regard to case.
        if (!AlertUtils.isBlank(action) && action.equalsIgnoreCase("com.google.android.gms.actions.SEARCH_ACTION")) {
            searchQuery = IntentExtras.getStringExtraSafe(getIntent(), SearchManager.QUERY);
        }

        // Any non-blank authFailed extra shows the unauthenticated dialog, whatever its value.
        if (!AlertUtils.isBlank(IntentExtras.getStringExtraSafe(getIntent(), "authFailed"))) {
            UnauthenticatedDialog.showIfNotShown(getSupportFragmentManager());
        }

        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // that was showing, such as LoginFragment, MigrationFragment or an error screen, and
        // replacing it would drop that screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SplashFragment()).commit();
        }

        // Must exist before the callbacks are registered on it and before onActivityResult
        // forwards results to it.
        callbackManager = com.facebook.CallbackManager.Factory.create();

        // Register with the callbackManager to get the access token
        LoginManager.getInstance().registerCallback(callbackManager,
                                                    new FacebookCallback<LoginResult>() {
                                                        @Override
                                                        public void onSuccess(LoginResult loginResult) {
                                                            loginResult.getAccessToken();

                                                            // Once the login succeeds the SDK holds the new
                                                            // current access token, so continueLogin takes its
                                                            // Facebook branch. Without a network the success is
                                                            // dropped with no message.
                                                            if (SocialSavingsApplication.isNetworkConnected()) {
                                                                ProgressDialogHelper.show(LoginActivity.this, getString(R.string.loading), false);
                                                                continueLogin();
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            // A cancelled dialog can still leave a current token
                                                            // from an earlier login. If one exists, the backend
                                                            // Facebook login goes ahead with it.
                                                            AccessToken accessToken = AccessToken.getCurrentAccessToken();
                                                            if (accessToken != null) {
                                                                //Logged In
                                                                ProgressDialogHelper.show(LoginActivity.this, getString(R.string.loading), false);
                                                                cartwheelApi.loginWithFacebook();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(FacebookException e) {
                                                            // Facebook errors only show an alert; no login state
                                                            // changes.
                                                            AlertUtils.showAlert(LoginActivity.this, e.getMessage(), R.string.error_title_oops);
                                                        }
                                                    });

        //Build Google Client object
        Plus.PlusOptions plusOptions = Plus.PlusOptions.builder().build();
        // Builds the client with the Plus API plus the Plus login and email scopes, but does not
        // connect it yet. connect() is called later by checkAccountsPermission,
        // onRequestPermissionsResult, onActivityResult, resolveConnectionFailure and
        // onConnectionSuspended.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(Plus.API, plusOptions)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(new Scope("email"))
                .build();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before parseIntent, which reads getIntent(); without it the launching
        // intent would be parsed again. The search query and authFailed checks in onCreate are not
        // repeated for the new intent.
        setIntent(intent);
        parseIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered here and unregistered in onStop, so events posted while the activity is
        // stopped are not delivered to these handlers.
        eventBus.register(this);
		locationTracker.updateLocation(this);

        // Read on every start, replacing any restored value. A missing preference becomes
        // "invalid", which matches no case in onResume, so no automatic login starts.
        loginType = preferences.getString(PreferenceStore.LOGIN_TYPE);
        if (loginType == null) {
            loginType = "invalid";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turned on while in the foreground and off again in onPause.
        SocialSavingsApplication.setThirdPartyEnabled(true);

        // While a sign-in or resolution screen is running, resuming must not start another login.
        // In this class only onActivityResult, for request codes 9555 and 265, clears the flag.
        if (!signInInProgress) {
            // A switch on a null String throws NullPointerException, so null is mapped to
            // "invalid" first.
            if (loginType == null) {
                loginType = "invalid";
            }
            switch (loginType) {
                case "TGT":
                    // The refreshed token result goes to LoginFlowAction on the main thread. On
                    // error the spinner is dismissed and the user stays on this screen.
                    ProgressDialogHelper.show(this, getString(R.string.loading), false);
                    disposables.add(cartwheelApi.refreshToken(this)
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(new LoginFlowAction(this), throwable -> {
                                                  Timber.e(throwable);
                                                  ProgressDialogHelper.dismiss();
                                              }));
                    break;
                case "FB":
                    // This pass registers another callback on the same manager. Here a success
                    // goes straight to initEvents, not to the backend Facebook login used by
                    // onCreate's callback, and cancel or error does nothing.
                    LoginManager instance = LoginManager.getInstance();

                    instance.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            ProgressDialogHelper.show(LoginActivity.this, getString(R.string.loading), false);
                            cartwheelApi.initEvents();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException exception) {

                        }
                    });

                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    // A missing token and an expired one both open the Facebook login UI with
                    // email and user_friends read permissions, whose result returns through
                    // onActivityResult. A valid token skips the UI and goes straight to
                    // initEvents.
                    if (accessToken == null) {
                        //not signed in
                        instance.logInWithReadPermissions(this, Arrays.asList("email", "user_friends"));
                    } else if (accessToken.isExpired()) {
                        //expired token
                        instance.logInWithReadPermissions(this, Arrays.asList("email", "user_friends"));
                    } else {
                        ProgressDialogHelper.show(LoginActivity.this, getString(R.string.loading), false);
                        cartwheelApi.initEvents();
                    }
                    break;
                case "GGL":
                    // Checks the accounts permission first. Connecting the client then leads to
                    // onConnected and handleGoogleConnected.
                    checkAccountsPermission();
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SocialSavingsApplication.setThirdPartyEnabled(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

		// Clears the tracker's subscriptions, matching the updateLocation call in onStart.
		locationTracker.subscriptions.clear();

        eventBus.unregister(this);

        // A client that is still connecting does not count as connected, so it is not disconnected
        // here.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending refresh, sign-out or token fetch from delivering a result to a
        // destroyed activity.
        disposables.dispose();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //Store progress while shutting down
        outState.putBoolean("signInInProgress", signInInProgress);
        outState.putBoolean("userInitiatedSignin", userInitiatedSignin);
        outState.putString("loginType", loginType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook SDK looks at every result first, and when it consumes one the Google
        // handling is skipped.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // 9555 comes from resolveConnectionFailure and 265 from onGoogleSignInError. The webview's
        // request code 154 matches neither, so nothing else happens for it.
        if (requestCode == 9555 || requestCode == 265) {
            resolvingError = false;
            signInInProgress = false;

            // Any result other than RESULT_OK stops onConnectionFailed from starting another
            // automatic resolution.
            if (resultCode != RESULT_OK) {
                resolveOnConnect = false;
            }

            // A cancelled result does not reconnect. Any other result reconnects unless a connect
            // is already running.
            if (resultCode != RESULT_CANCELED) {
                if (!googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }

                // connect() works asynchronously, so this holds only if the client was already
                // connected. Otherwise onConnected calls handleGoogleConnected later.
                if (googleApiClient.isConnected()) {
                    continueLogin();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMigrationStatusComplete(MigrationStatusEvent event) {
        MigrationStatusResponse migration = event.migration;
        // A migration with no body copy or no image has nothing to show, so the user goes straight
        // on; openMainActivity dismisses the spinner itself.
        if (migration.bodyCopy == null || migration.imageUrl == null) {
            openMainActivity();
        } else {
            //Got a migration response, make sure there is content to be shown.
            ProgressDialogHelper.dismiss();
            // The event can arrive after onSaveInstanceState but before onStop, which is why
            // commitAllowingStateLoss is used instead of commit.
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.fragment_container, MigrationFragment.newInstance(migration))
                                       .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * Invoked when the account migration has completed.
     *
     * @param event {@link EmptyResultEvent}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onMigrateAccountComplete(EmptyResultEvent event) {
        // Dismisses the spinner before the success screen replaces the container, and the swap
        // goes on the back stack.
        ProgressDialogHelper.dismiss();

        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fragment_container, new MigrationSuccessFragment())
                                   .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * invoked upon completion of unauthenticated wifi redirect for network openers
     *
     * @param event {@link StringHolder}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onWifiRedirect(StringHolder event) {
        String url = event.text;
        // Ignored unless a URL is present and the app reports being on guest Wi-Fi.
        if (url == null || !SocialSavingsApplication.isOnGuestWifi()) {
            return;
        }

        Intent intent = new Intent(this, WebviewActivityNoNav.class);
        intent.putExtra("com.elvivik.socsav.webview.key", 99);

        intent.putExtra("com.elvivik.socsav.webview.ext.url", url);
        // Opens the webview with key 99 and the redirect URL. onActivityResult does not match
        // request code 154, so its result only passes the Facebook callback manager check.
        startActivityForResult(intent, 154);
    }

    /**
     * Invoked upon completion of facebookLogin request
     *
     * @param event {@link LoginResultEvent}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onFacebookLoginComplete(LoginResultEvent event) {
        // The confirm dialog appears only when the response has a login with both a body and a
        // title. Otherwise the FB login is recorded and initEvents runs.
        if (event.login != null && event.login.body != null && event.login.title != null) {
            //show dialog asking user to confirm options
            LoginConfirmDialogFragment.showLoginDialog(getSupportFragmentManager(), event.login);
        } else {
            loginWithFacebook();
        }
    }

    /**
     * Invoked upon completion of a google login request
     *
     * @param event {@link SessionEvent}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onGoogleLoginComplete(SessionEvent event) {
        // Same rule as the Facebook case. Unlike loginWithFacebook, this sets GGL only on the
        // session, not in PreferenceStore.
        if (event.login != null && event.login.body != null && event.login.title != null) {
            //show dialog asking user to confirm options
            LoginConfirmDialogFragment.showLoginDialog(getSupportFragmentManager(), event.login);
        } else {
            session.loginType = "GGL";
            cartwheelApi.initEvents();
        }
    }

    /**
     * Invoked upon successful completion of TargetLogin Task
     *
     * @param event {@link LoginEvent}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onTargetLoginComplete(LoginEvent event) {
        //successful login with TGT
        LoginSession.clearSession();
        // The session is cleared first, then the same initEvents chain used by the other login
        // types runs.
        cartwheelApi.initEvents();
    }

    /**
     * Invoked after init events call has completed
     *
     * @param event {@link InitEventsEvent}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onInitEventsComplete(InitEventsEvent event) {
        //verify signin by fetching profile
        cartwheelApi.getMyProfile();
    }

    /**
     * Invoked after getMyProfile call has completed
     *
     * @param event {@link UserStatusResultEvent}
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onMyProfileRetrieved(UserStatusResultEvent event) {
        // Each profile result starts a new task with a random long taken from a UUID's low 64
        // bits. If migration status fails, onApiCallFailed's migrationStatus case opens
        // MainActivity after dismissing the spinner.
        new SessionRefreshTask(new MigrationStatusTask(cartwheelApi, UUID.randomUUID().getLeastSignificantBits())).execute();
    }

    /**
     * Invoked upon failure of an authenticated request
     *
     * @param event invalid authentication or invalid store token
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onAuthenticationFailed(AuthFailedEvent event) {
        // Only a TGT session retries, by refreshing its token, with LoginDoneAction and
        // LoginResultConsumer handling the outcome. Any other type just clears the stored
        // credentials and stays on this screen.
        ProgressDialogHelper.dismiss();
        if ("TGT".equals(session.loginType)) {
            disposables.add(cartwheelApi.refreshToken(this)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new LoginDoneAction(this), new LoginResultConsumer(this)));
        } else {
            LoginSession.clearCredentials();
        }
    }

    /**
     * Signs out through the API's auth manager, with LoginReloadAction and LoginReloadConsumer
     * handling the result on the main thread. Both the targetLogin and migrateAccount failure
     * cases use this.
     */
    void signOutTarget() {
        disposables.add(cartwheelApi.authManager.signOut()
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(new LoginReloadAction(this), new LoginReloadConsumer(this)));
    }

    /**
     * Invoked upon failure of a cartwheel api request
     *
     * @param event api call failed
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onApiCallFailed(ErrorEvent event) {
        // With a stored session token, a 503 shows ThrottleFragment, but only if no fragment
        // tagged with its simple class name is already present.
        if (event.statusCode == 503) {
            if (preferences.getString(PreferenceStore.SESSION_TOKEN) != null) {
                //we were already logged in, we have a token to pass on headers
                if (getSupportFragmentManager().findFragmentByTag(ThrottleFragment.class.getSimpleName()) == null) {
                    ThrottleFragment fragment = ThrottleFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                                               .replace(R.id.fragment_container, fragment, fragment.getClass()
                                                                                             .getSimpleName())
                                               .addToBackStack(null)
                                               .commit();
                }
            } else {
                //this is the flow while a user is creating their account
                ProgressDialogHelper.dismiss();
                // Without a session token the account-creation flow shows ErrorFragment instead;
                // no tag lookup guards this one.
                ErrorFragment fragment = ErrorFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                                           .replace(R.id.fragment_container, fragment)
                                           .addToBackStack(null)
                                           .commit();
            }
        } else {
            // event.message must be non-null here; a switch on a null String throws.
            switch (event.message) {
                /*
                 * Facebook Action failed
				 */
                case "com.elvivik.socsav.facebookLogin":
                    ProgressDialogHelper.dismiss();
                    // The login type is read fresh from a new PreferenceStore. Null means no login
                    // type is stored, so the failure is reported and loginType is reset. Otherwise
                    // loginWithFacebook writes FB again and reruns initEvents.
                    loginType = new PreferenceStore(getApplicationContext()).getString(PreferenceStore.LOGIN_TYPE);
                    if (loginType == null) {
                        Toast.makeText(getApplicationContext(), "Facebook Sign in failed", Toast.LENGTH_SHORT).show();
                        loginType = "invalid";
                    } else {
                        loginWithFacebook();
                    }
                    break;
        /*
         * Google action failed
         */
                case "com.elvivik.socsav.googleLogin":
                    ProgressDialogHelper.dismiss();
                    // Only a 401 with a known email is retried, and only once: the cached token
                    // for session.email is cleared, with any failure ignored, and the backend
                    // Google login runs again. Other statuses only dismiss the spinner.
                    if (event.statusCode == 401) {
                        String email = session.email;
                        if (email != null) {
                            if (!googleRetried) {
                                try {
                                    GoogleAuthUtil.clearToken(SocialSavingsApplication.getAppContext(), email);
                                } catch (GoogleAuthException | IOException e) {
                                    //ignore
                                }
                                cartwheelApi.loginWithGoogle();
                                googleRetried = true;
                            } else {
                                Toasts.showSuccess("Google Sign In Failed.  Please try again later.");
                            }
                        }
                    }
                    break;
        /*
         *Target Login backend handling
         */
        case "com.elvivik.socsav.targetLogin":
            //try to signout
            ProgressDialogHelper.dismiss();

            // Signs out first, then shows a long toast explaining that the TGT sign-in failed.
            signOutTarget();
            Toast.makeText(this, R.string.login_tgt_smartlock_failed, Toast.LENGTH_LONG).show();
            break;
        /*
         * Account Migration
         */
        case "com.elvivik.socsav.migrateAccount":
            //try to signout
            ProgressDialogHelper.dismiss();

            // A failed migration signs out and then shows the generic error screen on the back
            // stack.
            signOutTarget();

            ErrorFragment fragment = ErrorFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.fragment_container, fragment)
                                       .addToBackStack(null)
                                       .commit();
            break;
        /*
         * INIT EVENTS APP FLOW HANDLING
         */
        case "com.elvivik.socsav.getMyProfile":
            // A failed profile fetch or migration status check does not block entry: the user goes
            // to MainActivity anyway.
            ProgressDialogHelper.dismiss();
            openMainActivity();
            break;
        case "com.elvivik.socsav.migrationStatus":
            ProgressDialogHelper.dismiss();
            openMainActivity();
            break;
        case "com.elvivik.socsav.postInitEvents":
            ProgressDialogHelper.dismiss();
            //If unauthorized, log back in
            if (event.statusCode == 401) {
                if (session.hasTargetSession()) {
                    // The sign-out message is shown only when no progress dialog is already up.
                    if (!ProgressDialogHelper.isShowing()) {
                        ProgressDialogHelper.show(this, getString(R.string.login_out), false);
                    }
                    disposables.add(cartwheelApi.authManager.signOut()
                                                      .observeOn(AndroidSchedulers.mainThread())
                                                      .subscribe(new LoginRetryAction(this),
                                                         new LoginRefreshConsumer(this)));
                } else if (session.hasGoogleSession()) {//Google
                    // Build a GoogleApiClient with requested scopes.
                    Plus.PlusOptions plusOptions = Plus.PlusOptions.builder().build();

                    // The rebuilt client asks only for the Plus login scope, without the email
                    // scope added in onCreate, and it replaces the field the lifecycle methods
                    // use. onConnected then runs handleGoogleConnected.
                    googleApiClient = new GoogleApiClient.Builder(this)
                            .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                            .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                            .addApi(Plus.API, plusOptions)
                            .addScope(Plus.SCOPE_PLUS_LOGIN)
                            .build();

                    googleApiClient.connect();
                } else {
                    // The task gets the activity both through its constructor and through its
                    // activity field.
                    SignInTask signInTask = new SignInTask(this);
                    signInTask.activity = this;
                    signInTask.execute();

                    deepLinks.get().load();
                }
            } else {
                // Any init events failure other than a 401 still opens MainActivity.
                openMainActivity();
            }
            break;
        // Messages not listed above are ignored, with the spinner left as it is.
        default:
            break;
        }
        }
    }

    /**
     * Invoked upon failure of Google Sign-in API request
     *
     * @param event {@link com.elvivik.socsav.events.GoogleSignInErrorEvent} event with an Intent to resolve the error
     */
    public
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onGoogleSignInError(GoogleSignInErrorEvent event) {
        // A null intent is ignored. Otherwise the resolution starts with code 265, which
        // onActivityResult handles, and signInInProgress keeps onResume from starting another
        // login while it is open.
        Intent errorResolutionIntent = event.intent;
        if (errorResolutionIntent != null) {
            startActivityForResult(errorResolutionIntent, 265);
            signInInProgress = true;
        }
    }

    /**
     * Checks for migration status of the user and completes the corresponding actions depending on the migration status
     */
    @SuppressLint("CommitTransaction")
    public void checkMigrationStatus() {
        // With a TGT session the token is refreshed and LoginInitAction or LoginFailureConsumer
        // carries on. Otherwise LoginFragment is shown so an account can be set up.
        if (session.hasTargetSession()) {
            disposables.add(cartwheelApi.refreshToken(this)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new LoginInitAction(this), new LoginFailureConsumer(this)));
        } else {
            showAccountSetupFragment();
        }
    }

    /**
     * Uses commitAllowingStateLoss so it still works after state has been saved, and adds
     * LoginFragment to the back stack.
     */
    void showAccountSetupFragment() {
        //just open App Flow
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fragment_container, new LoginFragment())
                                   .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Perform a sign in flow with the stored credentials
     */
    public void loginWithTarget() {
        // Sets signInInProgress so onResume will not start another login.
        // LoginSession.clearSession runs before session.guestId and session.token are read into
        // the request body.
        ProgressDialogHelper.show(this, getString(R.string.loading), false);
        signInInProgress = true;
        LoginSession.clearSession();
        cartwheelApi.cartwheelLogin(new CartwheelLoginRequestBody(session.guestId, session.token));
    }

    public void signInWithTarget(boolean replaceOnFailure) {
        signInInProgress = true;
        // Success is only logged; failures go to LoginErrorConsumer on the main thread.
        disposables.add(cartwheelApi.login(this, this, CartwheelService.AuthMode.LOGIN, replaceOnFailure)
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(() -> Timber.d("TGT Signin successful"), new LoginErrorConsumer(this)));
    }

    public void createTargetAccount(boolean replaceOnFailure) {
        signInInProgress = true;
        // Same as signInWithTarget but in CREATE_ACCOUNT mode, with LoginErrorHandler receiving
        // failures.
        disposables.add(cartwheelApi.login(this, this, CartwheelService.AuthMode.CREATE_ACCOUNT, replaceOnFailure)
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(() -> Timber.d("TGT Create Account successful"), new LoginErrorHandler(this)));
    }

    public void continueLogin() {
        // Facebook wins when there is both a Facebook token and a connected Google client. With
        // neither, nothing happens.
        if (AccessToken.getCurrentAccessToken() != null) {
            //Facebook Login
            cartwheelApi.loginWithFacebook();
        } else if (googleApiClient.isConnected()) {
            //Signed in with google
            cartwheelApi.loginWithGoogle();
        }
    }

    private void loginWithFacebook() {
        // FB is stored on both the session and preferences, so the next onStart reads FB and
        // onResume takes the FB branch.
        session.loginType = "FB";
        new PreferenceStore(getApplicationContext()).setString(PreferenceStore.LOGIN_TYPE, "FB");
        cartwheelApi.initEvents();
    }

    /**
     * open main activity when API requests complete or app is already signed in
     */
    public void openMainActivity() {
        // 0 means no first launch time has been stored yet, so the current time is recorded only
        // once.
        if (preferences.getLong(PreferenceStore.FIRST_LAUNCH_TIME, 0) == 0) {
            preferences.setLong(PreferenceStore.FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK makes MainActivity the root of a new task, so going
        // back does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }

        if (redirectUrl != null) {
            intent.setData(Uri.parse(redirectUrl));
        }

        if (!AlertUtils.isBlank(searchQuery)) {
            intent.putExtra("com.google.android.gms.actions.SEARCH_ACTION", searchQuery);
        }

        FireflyTracker tracker = fireflyTracker;
        // A switch on a null session.loginType throws. The catch below absorbs that, so the launch
        // event is skipped but navigation goes ahead.
        String launchLoginType = session.loginType;
        try {
            FireflyEvent.Builder builder = tracker.createEvent(FireflyEvent.EventType.APP_LAUNCH);
            switch (launchLoginType) {
                case "FB":
                    builder.loginType(FireflyEvent.LoginType.FACEBOOK);
                    break;
                case "GGL":
                    builder.loginType(FireflyEvent.LoginType.GOOGLE);
                    break;
                case "TGT":
                    builder.loginType(FireflyEvent.LoginType.TARGET);
                    break;
                default:
                    break;
            }

            // report which related apps are installed
            List<String> installedApps = new ArrayList<>();
            // Each related app found adds its short label, so with both installed the list is
            // ["flagship", "registry"].
            if (FireflyUtils.isPackageInstalled(this, "com.elvivik.ui")) {
                installedApps.add("flagship");
            }
            if (FireflyUtils.isPackageInstalled(this, "com.elvivik.GuestRegistry")) {
                installedApps.add("registry");
            }
            builder.targetAppsInstalled(installedApps);
            tracker.client.track(builder.build());
        } catch (Exception e) {
            // Tracking failures are only logged and never stop the launch of MainActivity.
            Timber.e(e, "Failed to send app launch Firefly event");
        }

        //force immediate dismissal
        ProgressDialogHelper.dismiss();

        // The spinner is dismissed above so that no dialog stays tied to the finishing activity;
        // MainActivity then starts with the collected extras, data and flags.
        finish();
        startActivity(intent);
    }

    /**
     * connect() is called only once GET_ACCOUNTS is held. Otherwise either a rationale dialog
     * appears whose OK button asks for it, or it is requested directly with code 111, which
     * onRequestPermissionsResult handles.
     */
    public void checkAccountsPermission() {
        // Check for the Contacts permission, which is required to sign in with Google
        if (ContextCompat.checkSelfPermission(this,
                                            Manifest.permission.GET_ACCOUNTS) !=
            PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted.  If user has denied the permission before, should display a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.login_contacts_permission_rationale_title)
                        .setMessage(R.string.login_contacts_permission_rationale_body)
                        .setPositiveButton(android.R.string.ok, RequestAccountsPermissionListener.create(this))
                        .show();
            } else {
                // Contact permissions have not been granted yet. Request them directly.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, 111);
            }
        } else {
            //contacts permission is granted
            googleApiClient.connect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Must match the request code used in checkAccountsPermission.
            case 111: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    googleApiClient.connect();
                } else {
                    // permission was denied, show alert to explain what this permission is for
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.login_contacts_permission_rationale_title)
                            .setMessage(R.string.login_contacts_permission_rationale_body)
                            .setPositiveButton(R.string.login_contacts_permission_no_thanks, null)
                            .setNegativeButton(R.string.scan_unavailable_permission_denied_settings,
                                  OpenAppSettingsListener.create(this))
                            .show();
                }
                break;
            }
            default:
                // Other request codes go to the superclass, which passes them on to fragments.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /*Google Play Services Callbacks*/
    public void resolveConnectionFailure() {
        //Attempt to resolve the connection failure using the stored ConnectionResult.
        if (connectionResult != null && connectionResult.hasResolution()) {
            // resolvingError is set before the resolution starts, so onConnectionFailed ignores
            // further failures until onActivityResult clears it for 9555. If sending fails, the
            // flag is reset and connect is retried. A result with no resolution does nothing.
            try {
                resolvingError = true;
                startIntentSenderForResult(connectionResult.getResolution().getIntentSender(),
                                           9555, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                resolvingError = false;
                //retry connect if resolution fails
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
		// Called when the Google+ client fails to connect.  We store the ConnectionResult so that it can be
		// resolved later.
        if (resolvingError) {
            // Already attempting to resolve an error.
            return;
        }

        // The failure is kept even when it is not resolved now, so resolveConnectionFailure can
        // use it later.
        connectionResult = result;

        if (resolveOnConnect) {
            // Start the process of resolving the user's issue by resolving the stored ConnectionResult
            resolveConnectionFailure();
            // Cleared after one attempt, so a failure after that only stores its result.
            resolveOnConnect = false;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        handleGoogleConnected();
    }

    public void handleGoogleConnected() {
        try {
            // Unlike the other progress dialogs here, this one is shown with true as its last
            // argument.
            ProgressDialogHelper.show(LoginActivity.this, "Loading...", true);
            Model model = Model.getInstance();

            //reset flag to prevent future resolutions
            resolveOnConnect = false;

            // Without a person profile the flow stops with an error toast and the spinner
            // dismissed.
            Person person = Plus.PeopleApi.getCurrentPerson(googleApiClient);
            if (person == null) {
                ProgressDialogHelper.dismiss();
                Toasts.showErrorTitle(R.string.login_google_connect_error);
                return;
            }
            // Evaluated before the async fetch, so the later branch uses loginType as it was at
            // connect time. The field is non-null after onStart.
            boolean isGoogleLogin = loginType.equals("GGL");

            String accountName = Plus.AccountApi.getAccountName(googleApiClient);
            String imageUrl = person.getImage().getUrl();

            session.googleName = person.getDisplayName();
            session.googleId = accountName;
            // The 401 retry clears the token of email; fetchAuthToken asks for accountEmail's.
            session.email = accountName;
            session.accountEmail = accountName;
            model.setGoogleProfileImageUrl(imageUrl);
            // This local PreferenceStore hides the injected preferences field. It stores GGL and
            // the account name for the next start.
            PreferenceStore preferences = new PreferenceStore(SocialSavingsApplication.getAppContext());
            preferences.setString(PreferenceStore.LOGIN_TYPE, "GGL");
            preferences.setString(PreferenceStore.GOOGLE_ACCOUNT, accountName);

            // The account's token is fetched off the main thread, before the login sends it.
            disposables.add(Completable.fromAction(() -> session.googleToken = session.fetchAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // A returning Google user goes straight to initEvents. A first-time user
                        // goes through continueLogin, which calls loginWithGoogle when no Facebook
                        // token is present.
                        if (isGoogleLogin) {
                            //user previously logged in with google
                            cartwheelApi.initEvents();
                        } else {
                            //user wants to use google for the first time
                            continueLogin();
                        }
                    }, throwable -> {
                        // A failed token fetch is logged and the spinner dismissed, and no login
                        // call is made.
                        Timber.e(throwable);
                        ProgressDialogHelper.dismiss();
                    }));
        } catch (Exception e) {
            // Exceptions thrown before the fetch is subscribed are only logged; the dialog shown
            // at the start is not dismissed on that path.
            Timber.w(e, "Failed to create Google credentials");
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // After a suspension the client simply reconnects, and onConnected runs
        // handleGoogleConnected again.
        googleApiClient.connect();
    }

    private void parseIntent() {
        // save any extras and pass them to MainActivity
        intentExtras = getIntent().getExtras();

        // Reuse the intentData from our deep link parser later
        Uri intentData = getIntent().getData();
        // Text shared into the app counts as a redirect only when the intent has no data URI.
        String sharedUrl = IntentExtras.getStringExtraSafe(getIntent(), Intent.EXTRA_TEXT);

        if (intentData != null) {
            redirectUrl = intentData.toString();
        } else if (sharedUrl != null) {
            redirectUrl = sharedUrl;
        }

        // A signed-in user keeps the normal flow; only redirectUrl and intentExtras matter here.
        if (LoginSession.isSignedIn()) {
            // already signed in, nothing more to check
            return;
        }

        // Check if we are loading a deep link and it is already 'handled' aka jump back to the app
        DeepLink deepLink = DeepLinkParser.parseIntent(getIntent());
        // For a signed-out user, only offer, featured and categories deep links skip login. Any
        // other link, or none, leaves the login flow in charge.
        boolean handled = deepLink != null && (deepLink instanceof OfferDeepLink
                                               || deepLink instanceof FeaturedDeepLink
                                               || deepLink instanceof CategoriesDeepLink);

        if (handled) {
            openMainActivity();
        }

        // otherwise let the normal login flow continue
    }

    @Override
    public void onRateLimited() {
        // The ProofCallback methods only forward to AuthManager's static methods.
        AuthManager.handleRateLimit();
    }

    @Override
    public void onIntegrityCheck() throws IOException {
        // Any IOException from the integrity check passes straight through to the caller.
        AuthManager.checkIntegrity();
    }

    @Override
    public void onLog(final String message) {
        AuthManager.log(message);
    }
}
