/*
 * RxJava function that maps a Firebase token to a login ticket. apply waits on
 * authState().firstElement().blockingGet(), which holds the calling thread until the AuthManager
 * emits. It writes the token and guest id onto the shared LoginSession owned by CartwheelService.
 * On the migrate path it starts a SessionRefreshTask and returns a locally made ticket; otherwise
 * the ticket is whatever cartwheelLogin returns.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import com.facebook.AccessToken;
import com.elvivik.android.gsp.sdk.AuthManager;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.MigrateAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.ProgressDialogHelper;

import io.reactivex.functions.Function;

import java.util.UUID;

import net.openid.appauth.AuthState;

// Stores the token and guest id, then either migrates the social account or logs in, returning the ticket

final class CartwheelLoginFunction implements Function<String, Long> {
    private final CartwheelService cartwheelService;
    private final Context context;
    private final boolean migrateFlag;

    CartwheelLoginFunction(CartwheelService cartwheelService, Context context, boolean migrateFlag) {
        this.cartwheelService = cartwheelService;
        this.context = context;
        this.migrateFlag = migrateFlag;
    }

    @Override
    public Long apply(String firebaseToken) {

        // The dialog is shown as non-cancelable, and apply itself never dismisses it.
        ProgressDialogHelper.show(context, context.getString(R.string.loading), false);

        // If the auth-state stream completes without emitting, blockingGet returns null, and the
        // guest-id lookups below receive null.
        AuthState authState = cartwheelService.authManager.authState().firstElement().blockingGet();

        //retrieve guestId and pass to login
        cartwheelService.loginSession.token = firebaseToken;
        // Both session fields are written before the branch, so either path starts with the
        // current token and guest id on the session.
        cartwheelService.loginSession.guestId = AuthManager.getGuestId(authState);

        long ticket;
        if (migrateFlag) {

            String socialId;
            // A current Facebook access token selects the Facebook id; otherwise the Google id
            // already stored on the session is used.
            boolean isFacebook = (AccessToken.getCurrentAccessToken() != null);
            if (isFacebook) {
                socialId = LoginSession.getFacebookId();
            } else {
                socialId = cartwheelService.loginSession.googleId;
            }

            MigrateAccountRequestBody migrateAccountRequestBody
                    = new MigrateAccountRequestBody(socialId,
                                                    cartwheelService.loginSession.getUserId(),
                                                    AuthManager.getGuestId(authState),
                                                    firebaseToken);
            // On this path no server issues the ticket. It is the low 64 bits of a random UUID, so
            // it can be returned as soon as the task is started.
            ticket = UUID.randomUUID().getLeastSignificantBits();

            PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
            // The stored ticket preference and the session's login type are both set to the
            // literal TGT before the migration task starts.
            store.put(PreferenceStore.TICKET_KEY, "TGT");
            cartwheelService.loginSession.loginType = "TGT";

            // MigrateAccountTask is given the same ticket value that apply returns, wrapped in a
            // SessionRefreshTask.
            SessionRefreshTask migrateAndRefreshTask = new SessionRefreshTask(
                    new MigrateAccountTask(cartwheelService, migrateAccountRequestBody, ticket));
            migrateAndRefreshTask.execute();
        } else {
            // The plain sign-in body carries only the guest id and token, with no social id.
            CartwheelLoginRequestBody cartwheelLoginRequestBody
                    = new CartwheelLoginRequestBody(AuthManager.getGuestId(authState), firebaseToken);
            // In this path the ticket comes from cartwheelService.cartwheelLogin.
            ticket = cartwheelService.cartwheelLogin(cartwheelLoginRequestBody);
        }

        return ticket;
    }
}
