/*
 * Forwards the expired-offers reply without storing or changing it, in an ExpiredOffersEvent.
 * Failures become ErrorEvents under the "getMyExpiredOffers" action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.ExpiredOffersEvent;
import com.elvivik.socsav.model.ExpiredOffersResult;

import okhttp3.Request;
import retrofit2.Response;

public final class GetExpiredOffersCall extends CartwheelCall {

    public GetExpiredOffersCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        ExpiredOffersResult offerResult = (ExpiredOffersResult) result;
        // The result may be null if the reply had no body, and it is forwarded as is.
        ExpiredOffersEvent event = new ExpiredOffersEvent(requestId, httpResponse.code(), offerResult);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyExpiredOffers", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyExpiredOffers", null, null));
    }
}
