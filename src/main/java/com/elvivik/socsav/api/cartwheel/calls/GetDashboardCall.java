/*
 * Forwards the dashboard asset list as it arrived, without touching the model, in a
 * DashboardEvent. Failures become ErrorEvents under the dashboard action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.DashboardEvent;

import java.util.List;

import okhttp3.Request;
import retrofit2.Response;

public final class GetDashboardCall extends CartwheelCall {

    public GetDashboardCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        // Unchecked raw list, passed through without inspecting its elements.
        List assets = (List) result;

        DashboardEvent event = new DashboardEvent(requestId, httpResponse.code(), assets);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getDashboard", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getDashboard", null, null));
    }
}
