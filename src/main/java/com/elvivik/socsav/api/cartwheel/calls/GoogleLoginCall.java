/*
 * Handles a login reply for the provider tagged "GGL". For a non-duplicate account it puts the
 * user id in the login session, stores the access token, user id and provider in preferences,
 * records a first-time login when flagged, and marks the model authenticated. Any non-null body
 * leads to a SessionEvent. Server errors can mark the component's session invalid before an
 * ErrorEvent is posted.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.SessionEvent;
import com.elvivik.socsav.model.Model;

import okhttp3.Request;
import retrofit2.Response;

public final class GoogleLoginCall extends CartwheelCall {

    /**
     * When true, a server error sets the component's session login type to "invalid"; network
     * failures never change it.
     */
    private final boolean clearSessionOnError;

    public GoogleLoginCall(boolean clearSessionOnError, long requestId, Context context) {
        super(requestId, context);

        this.clearSessionOnError = clearSessionOnError;
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        LoginResponse loginResponse = (LoginResponse) result;
        // A successful status with no body is reported as an error with the real status code and a
        // null ErrorResponse.
        if (loginResponse == null) {
            postEvent(createErrorEvent("com.elvivik.socsav.googleLogin", httpResponse, null));
            return;
        }

        // For a duplicate account nothing is stored and the model stays unauthenticated, but the
        // SessionEvent is still posted.
        if (!loginResponse.isDuplicateAccount) {
            LoginSession loginSession = LoginSession.getInstance();
            loginSession.userId = loginResponse.userID;

            PreferenceStore preferenceStore = new PreferenceStore(context);
            // Unlike the "FB" login, this one also persists the returned access token.
            preferenceStore.putString(PreferenceStore.KEY_GOOGLE_ACCESS_TOKEN, loginResponse.accessToken);
            preferenceStore.putString(PreferenceStore.KEY_GOOGLE_USER_ID, loginResponse.userID);
            preferenceStore.putString(PreferenceStore.KEY_LOGIN_PROVIDER, "GGL");

            Model model = Model.getInstance();
            // The first-time flag is only ever set to true here and is never cleared by this call.
            if (loginResponse.isfirstTimeLogin) {
                model.setIsFirstTimeLoggedIn(true);
                preferenceStore.putBoolean(PreferenceStore.KEY_FIRST_TIME_LOGIN, true);
            }
            model.setIsAuthenticated(true);
        }

        SessionEvent event = new SessionEvent(requestId, httpResponse.code(), loginResponse);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        if (clearSessionOnError) {
            SocialSavingsApplication.getAppComponent().getLoginSession().loginType = "invalid";
        }
        postEvent(createErrorEvent("com.elvivik.socsav.googleLogin", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.googleLogin", null, null));
    }
}
