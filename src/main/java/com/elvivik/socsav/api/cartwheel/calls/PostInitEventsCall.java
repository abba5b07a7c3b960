/*
 * Handles the reply to the init-events request. Any successful reply marks the model authenticated
 * and records when it arrived. When the server says the token was refreshed, the new token
 * replaces the session's token, switches its login type and is persisted. An InitEventsEvent is
 * then posted.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;
import android.os.SystemClock;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.InitEventsEvent;
import com.elvivik.socsav.model.InitEventsResponse;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.AlertUtils;

import okhttp3.Request;
import retrofit2.Response;

public final class PostInitEventsCall extends CartwheelCall {

    public PostInitEventsCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        InitEventsResponse response = (InitEventsResponse) result;

        Model model = Model.getInstance();
        model.setIsAuthenticated(true);
        // Uptime counts from boot and excludes deep sleep, so this time can only be compared with
        // other uptime readings taken since the same boot.
        model.setLastInitEventsTime(SystemClock.uptimeMillis());

        // Both conditions must hold: an updated flag with a blank token leaves the session and
        // stored token unchanged.
        if (response.isTokenUpdated && !AlertUtils.isBlank(response.refreshedToken)) {
            LoginSession loginSession = LoginSession.getInstance();
            loginSession.token = response.refreshedToken;
            // The login type switches to "TGT" together with the token, so the session always
            // describes the token it now holds.
            loginSession.loginType = "TGT";

            new PreferenceStore(context).putString(PreferenceStore.KEY_TOKEN, response.refreshedToken);
        }

        InitEventsEvent event = new InitEventsEvent(requestId, httpResponse.code(), response);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.postInitEvents", httpResponse, errorResponse));
    }


    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.postInitEvents", null, null));
    }
}
