/*
 * Handles a login reply for the provider tagged "FB". For a non-duplicate account it stores the
 * user id and provider in preferences, records a first-time login in both model and preferences
 * when flagged, and marks the model authenticated. Any non-null body leads to a LoginResultEvent.
 * Server errors can mark the shared session invalid before an ErrorEvent is posted.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.LoginResultEvent;
import com.elvivik.socsav.model.Model;

import okhttp3.Request;
import retrofit2.Response;

public final class FacebookLoginCall extends CartwheelCall {

    /**
     * When true, a server error sets the shared session's login type to "invalid"; network
     * failures never change it.
     */
    private final boolean clearSessionOnError;

    public FacebookLoginCall(boolean clearSessionOnError, long requestId, Context context) {
        super(requestId, context);

        this.clearSessionOnError = clearSessionOnError;
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        LoginResponse loginResponse = (LoginResponse) result;
        // A successful status with no body is reported as an error with the real status code and a
        // null ErrorResponse, not as a login result.
        if (loginResponse == null) {
            postEvent(createErrorEvent("com.elvivik.socsav.facebookLogin", httpResponse, null));
            return;
        }

        // For a duplicate account nothing is stored and the model stays unauthenticated, but the
        // result event is still posted so the listener can react.
        if (!loginResponse.isDuplicateAccount) {
            PreferenceStore preferenceStore = new PreferenceStore(context);
            preferenceStore.putString(PreferenceStore.KEY_FACEBOOK_USER_ID, loginResponse.userID);
            preferenceStore.putString(PreferenceStore.KEY_LOGIN_PROVIDER, "FB");

            Model model = Model.getInstance();
            // The first-time flag is only ever set to true here and is never cleared by this call.
            if (loginResponse.isfirstTimeLogin) {
                model.setIsFirstTimeLoggedIn(true);
                preferenceStore.putBoolean(PreferenceStore.KEY_FIRST_TIME_LOGIN, true);
            }
            model.setIsAuthenticated(true);
        }

        LoginResultEvent event = new LoginResultEvent(requestId, httpResponse.code(), loginResponse);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        if (clearSessionOnError) {
            SocialSavingsApplication.getAppComponent().getLoginSession().loginType = "invalid";
        }
        postEvent(createErrorEvent("com.elvivik.socsav.facebookLogin", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.facebookLogin", null, null));
    }
}
