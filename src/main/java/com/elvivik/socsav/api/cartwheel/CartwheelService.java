/*
 * Every public request method here draws a random request id, starts a SessionRefreshTask, or a
 * ClearSessionTask for init events, and returns the id at once. The task's onFinished callback
 * then enqueues the Retrofit call with a result callback that carries the same id. Most data
 * methods then call checkWifiBadge, which can send one extra updateProfile. The task classes in
 * this package read the package-private cartwheelApi and context fields directly, so those fields
 * must be assigned before any request runs. Token refresh and login go through authManager as
 * RxJava streams.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elvivik.android.gsp.sdk.AuthManager;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.calls.AddOfferCall;
import com.elvivik.socsav.api.cartwheel.calls.FacebookLoginCall;
import com.elvivik.socsav.api.cartwheel.calls.GetCategoryListCall;
import com.elvivik.socsav.api.cartwheel.calls.GetExpiredOffersCall;
import com.elvivik.socsav.api.cartwheel.calls.GetGeoOffersCall;
import com.elvivik.socsav.api.cartwheel.calls.GoogleLoginCall;
import com.elvivik.socsav.api.cartwheel.calls.OfferSearchCallback;
import com.elvivik.socsav.api.cartwheel.calls.PostInitEventsCall;
import com.elvivik.socsav.api.cartwheel.calls.RemoveOfferCallback;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallback;
import com.elvivik.socsav.api.cartwheel.calls.SelectRewardCallback;
import com.elvivik.socsav.api.cartwheel.calls.SignOutCallback;
import com.elvivik.socsav.api.cartwheel.calls.TargetLoginCallback;
import com.elvivik.socsav.api.cartwheel.calls.UpdateProfileCall;
import com.elvivik.socsav.api.cartwheel.calls.MyOffersRequest;
import com.elvivik.socsav.api.cartwheel.calls.MyProfileRequest;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileRequest;
import com.elvivik.socsav.api.cartwheel.request.AddOfferRequestBody;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.FacebookLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.GoogleLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.InitEventsRequestBody;
import com.elvivik.socsav.api.cartwheel.request.SelectRewardRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.task.ClearSessionTask;
import com.elvivik.socsav.api.cartwheel.task.GuestLoginRedirectTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.Reward;
import com.elvivik.socsav.util.SyncState;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

import retrofit2.Call;

/**
 * Service layer for the Cartwheel client calls.
 */
public final class CartwheelService {

    /**
     * Android context given to every result callback and used for package lookups. It is
     * package-private so the task classes in this package can read it.
     */
    Context context;
    /**
     * The login methods read loginType and then overwrite it, so the session and its loginType
     * must be non-null before any login call.
     */
    LoginSession loginSession;
    public AuthManager authManager;
    /**
     * Shared with checkWifiBadge and UpdateProfileCall. lastSyncTime holds the request id of the
     * last wifi-badge update sent from here; Long.MIN_VALUE means none is recorded.
     */
    SyncState syncState;
    /**
     * Retrofit interface. Every method and task enqueues through it, and only inside an onFinished
     * callback.
     */
    CartwheelApi cartwheelApi;
    EventBus eventBus;

    /**
     * The constructor is empty, so every field stays null until it is assigned from outside this
     * class.
     */
    CartwheelService() {
    }

    /**
     * Marks the cached offer stale, then queues the add behind a session refresh. The request body
     * is built before the task starts, so it captures offer and notify as they are at call time;
     * AddOfferCall also receives both to handle the result.
     */
    public final long addOffer(final Offer offer, final boolean notify) {
        final AddOfferRequestBody requestBody = new AddOfferRequestBody(offer, notify);
        // Random 64-bit id taken from the UUID's low bits. It is returned to the caller and handed
        // to the result callback so a response can be matched to this call; the other methods use
        // the same scheme.
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        // mark the loaded offer as stale
        Model.getInstance().setLoadedOfferStale(String.valueOf(offer.offerId));

        // The API call is made only inside onFinished, so nothing is sent until the
        // SessionRefreshTask invokes the callback.
        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                final Call addOffersCall = cartwheelApi.addOffer(offer.offerId, requestBody);
                addOffersCall.enqueue(new AddOfferCall(requestId, context, offer, notify));
            }
        }).execute();

        // Runs right after execute returns, so it does not wait for the add to complete.
        checkWifiBadge();

        return requestId;
    }

    /**
     * Same flow as addOffer without touching the model: refresh, then enqueue the category list
     * with GetCategoryListCall.
     */
    public final long getCategories() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.getCategories().enqueue(new GetCategoryListCall(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    /**
     * Mirrors addOffer: the cached offer is marked stale first, keyed by its id as a string, and
     * only the offer id is sent to the server.
     */
    public final long removeOffer(final Offer offer) {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        // mark the loaded offer as stale
        Model.getInstance().setLoadedOfferStale(String.valueOf(offer.offerId));

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.removeOffer(offer.offerId).enqueue(new RemoveOfferCallback(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    public final long getExpiredOffers() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.getMyExpiredOffers().enqueue(new GetExpiredOffersCall(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    /**
     * Always issues the request, whether or not the model already holds offers.
     */
    public final long getMyOffers() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        final Model model = Model.getInstance();

        if (model.hasMyOffers()) {
            model.getMyOffers().isStale();
        }

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.getMyOffers(null).enqueue(new MyOffersRequest(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    public final long getMyProfile() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.getMyProfile().enqueue(new MyProfileRequest(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    /**
     * Records "TGT" as the auth mode in both preferences and the session before the refresh
     * starts. Unlike the data calls, it does not run checkWifiBadge.
     */
    public final long cartwheelLogin(final CartwheelLoginRequestBody requestBody) {

        final long requestId = UUID.randomUUID().getLeastSignificantBits();
        // store the auth mode
        new PreferenceStore(SocialSavingsApplication.getAppContext())
                .putString(PreferenceStore.KEY_AUTH_MODE, "TGT");
        loginSession.loginType = "TGT";


        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.cartwheelLogin(requestBody).enqueue(new TargetLoginCallback(requestId, context));
            }
        }).execute();

        return requestId;
    }

    public final long loginWithFacebook() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        // Must be read before loginType is overwritten on the next step; after that, the
        // comparison with "invalid" would always be false and FacebookLoginCall would never see
        // the earlier state.
        final boolean wasInvalid = loginSession.loginType.equals("invalid");

        // Save the Facebook Auth mode in a variable
        loginSession.loginType = "FB";

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                // The session singleton, token and session id are read when the callback runs
                // rather than when login was requested, so values set during the refresh are used.
                final LoginSession loginSession = LoginSession.getInstance();

                final String accessToken = LoginSession.getFacebookToken();
                final String sessionId = loginSession.getSessionId();

                final FacebookLoginRequestBody requestBody =
                        new FacebookLoginRequestBody(accessToken, sessionId, null);
                cartwheelApi.login(requestBody).enqueue(new FacebookLoginCall(wasInvalid, requestId, context));
            }
        }).execute();

        return requestId;
    }

        /**
         * Same flow as loginWithFacebook, using "GGL" and the token read from the session's
         * googleToken field at callback time.
         */
        public final long loginWithGoogle() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        final boolean wasInvalid = loginSession.loginType.equals("invalid");

        // Set the sign in method
        loginSession.loginType = "GGL";

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                final LoginSession loginSession = LoginSession.getInstance();

                final String googleAccessToken = loginSession.googleToken;
                final String sessionId = loginSession.getSessionId();

                final GoogleLoginRequestBody requestBody =
                        new GoogleLoginRequestBody(googleAccessToken, sessionId, null);
                cartwheelApi.login(requestBody).enqueue(new GoogleLoginCall(wasInvalid, requestId, context));
            }
        }).execute();

        return requestId;
    }

    /**
     * The options map is captured by reference and passed to the API only inside onFinished, so
     * any change made to it before then goes into the request.
     */
    public final long search(final Map<String, String> options) {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.search(options).enqueue(new OfferSearchCallback(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    /**
     * Follows the same capture rule as search; results go to GetGeoOffersCall.
     */
    public final long getLocalOffers(final Map<String, String> options) {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.getLocalOffers(options).enqueue(new GetGeoOffersCall(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    /**
     * Does not call checkWifiBadge, which matters because checkWifiBadge itself calls this method.
     * syncState is passed on to UpdateProfileCall.
     */
    public final long updateProfile(final UpdateProfileRequestBody requestBody) {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new SessionRefreshTask(new SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.updateProfile(requestBody).enqueue(new UpdateProfileCall(requestId, context, syncState));
            }
        }).execute();

        return requestId;
    }

    public final long initEvents() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        // Runs a ClearSessionTask instead of a session refresh before posting init events.
        new ClearSessionTask(new SessionRefreshTask.RefreshCallback() {
            @Override
            public final void onFinished() {
                final LoginSession loginSession = LoginSession.getInstance();

                // Create the request body for this call
                final boolean packageInstalled =
                        isPackageInstalled("com.elvivik.ui");
                // Built inside the callback, so the ad values are read only after ClearSessionTask
                // has finished.
                final InitEventsRequestBody body =
                        new InitEventsRequestBody(LoginSession.adId, loginSession.adTrackingEnabled,
                                "2.6.3", packageInstalled);

                cartwheelApi.initEvents(body).enqueue(new PostInitEventsCall(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    public final long getPerksProfile() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.getPerksProfile().enqueue(new PerksProfileRequest(requestId, context));
            }
        }).execute();

        checkWifiBadge();

        return requestId;
    }

    public final long getRewardsCatalog(final String rewardActionId) {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(
                new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
                    @Override
                    public final void onFinished() {
                        cartwheelApi.getRewardsCatalog(rewardActionId).enqueue(new RewardsCatalogCallback(requestId, context));
                    }
                })
                .execute();

        checkWifiBadge();

        return requestId;
    }

    /**
     * Reads the reward's catalog id before the refresh starts, so reward must be non-null at call
     * time. No wifi-badge check follows.
     */
    public final long selectReward(final Reward reward, final String selectionId) {

        final long requestId = UUID.randomUUID().getLeastSignificantBits();
        final SelectRewardRequestBody requestBody =
                new SelectRewardRequestBody(reward.getCatalogId(), selectionId);
        new SessionRefreshTask(new SessionRefreshTask.RefreshCallback() {

            @Override
            public void onFinished() {
                cartwheelApi.selectReward(requestBody).enqueue(new SelectRewardCallback(requestId, context));
            }
        }).execute();
        return requestId;
    }

    /**
     * Sends the sign-out only after the refresh and, like the login methods, skips checkWifiBadge.
     */
    public final long signOut() {
        final long requestId = UUID.randomUUID().getLeastSignificantBits();

        new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask(new com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback() {
            public final void onFinished() {
                cartwheelApi.signout().enqueue(new SignOutCallback(requestId, context));
            }
        }).execute();

        return requestId;
    }

    /**
     * Starts the guest login redirect task.
     */
    public static void redirectToGuestLogin() {
        new GuestLoginRedirectTask().execute();
    }

    /*
       Grants the wifi badge through a profile update when no such update is pending, the badge
       is not stored yet and the user is on the guest wifi.
     */
    public final void checkWifiBadge() {
        final SyncState syncState = this.syncState;
        // Either a recorded update id or a stored badge flag counts as handled. In both cases the
        // && short-circuits and the guest-wifi lookup is skipped.
        final boolean alreadyHandled = (syncState.lastSyncTime != Long.MIN_VALUE) || syncState.store.getBoolean(PreferenceStore.KEY_WIFI_BADGE);
        final boolean onGuestWifi = !alreadyHandled && SocialSavingsApplication.isOnGuestWifi();
        if (onGuestWifi) {
            final UpdateProfileRequestBody requestBody =
                    new UpdateProfileRequestBody.Builder()
                            .wifiBadgeEarned(true)
                            .build();
            // Storing the returned request id makes lastSyncTime differ from Long.MIN_VALUE, so
            // later calls skip the grant. For example, the first addOffer on guest wifi with no
            // stored badge sends the update and stores its id; the next getCategories finds that
            // id and does nothing.
            syncState.lastSyncTime = updateProfile(requestBody);
        }
    }

    /**
     * Returns true if the given package is installed on the device.
     */
    final Boolean isPackageInstalled(String packagename) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed.
        // Only that exception is caught, so the result is true or false and never null.
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getApplicationInfo(packagename, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Refreshes the current token and completes once it has been handled.
     */
    public final io.reactivex.Completable refreshToken(final android.support.v7.app.AppCompatActivity activity) {
        // Each emitted token passes through CartwheelTokenConsumer as a side effect.
        // ignoreElements then drops the tokens, so the Completable reports only completion or
        // error.
        return this.authManager.refreshCurrentToken(activity).doOnNext(new CartwheelTokenConsumer(this)).ignoreElements();
    }

    /**
     * Starts a login or create account flow and authenticates the user on Cartwheel upon success
     */
    public final io.reactivex.Completable login(final Context context, final android.support.v7.app.AppCompatActivity activity, final int mode, final boolean forceRefresh) {
        // Call the authManager appropriate for the login mode
        io.reactivex.Single single = (mode ==
                AuthMode.CREATE_ACCOUNT ? this.authManager.requestWebCreateAccount(activity) : this.authManager.requestToken(activity))
                .map(new CartwheelLoginFunction(this, context, forceRefresh));

        // Completes when the mapped Single succeeds and passes its error on otherwise.
        return io.reactivex.Completable.fromSingle(single);
    }

    /**
     * Login mode values. CREATE_ACCOUNT starts the web account creation flow, any other mode
     * requests a token.
     */
    public static final class AuthMode {
        public static final int LOGIN = 1;
        public static final int CREATE_ACCOUNT = 2;

        private static final int[] MODES = new int[]{LOGIN, CREATE_ACCOUNT};

        protected AuthMode() {
        }
    }
}
