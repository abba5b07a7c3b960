/*
 * Forwards a local-offers reply, with its originating Request, in a LocalOffersEvent. Nothing is
 * stored in the model. Failures become ErrorEvents under the "getGeooffers" action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LocalOffersResponse;
import com.elvivik.socsav.events.events.LocalOffersEvent;

import okhttp3.Request;
import retrofit2.Response;

public final class GetGeoOffersCall extends CartwheelCall {

    public GetGeoOffersCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        LocalOffersResponse response = (LocalOffersResponse) result;
        // The Request is included so listeners get the query that produced these offers along with
        // the body.
        LocalOffersEvent event = new LocalOffersEvent(requestDetails, requestId, httpResponse.code(), response);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getGeooffers", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getGeooffers", null, null));
    }
}
