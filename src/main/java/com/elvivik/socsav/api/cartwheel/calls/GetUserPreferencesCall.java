/*
 * Forwards the user preference list as it arrived in a UserPreferencesEvent. Nothing is stored in
 * the model. Failures become ErrorEvents under the "getUserPrefernces" action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.UserPreferencesEvent;

import java.util.List;

import okhttp3.Request;
import retrofit2.Response;

public final class GetUserPreferencesCall extends CartwheelCall {

    public GetUserPreferencesCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        // Unchecked raw list, passed on without inspecting its elements.
        List preferenceList = (List) result;

        UserPreferencesEvent event = new UserPreferencesEvent(requestId, httpResponse.code(), preferenceList);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getUserPrefernces", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getUserPrefernces", null, null));
    }

}
