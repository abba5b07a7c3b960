/*
 * Passes the recommended offers reply straight to listeners in a RecommendedOffersEvent without
 * storing it in the Model. Failures post error events under the getRecommendedOffers key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.RecommendedOffersEvent;
import com.elvivik.socsav.model.RecommendedOffersResponse;

import okhttp3.Request;
import retrofit2.Response;

public final class RecommendedOffersRequest extends CartwheelCall {

    public RecommendedOffersRequest(long requestId, Context context) {
        super(requestId, context);
    }

    @Override protected final void handleSuccess(Request request, Object body, Response response) {
        RecommendedOffersResponse result = (RecommendedOffersResponse) body;
        // Unlike the other calls, the event also carries the OkHttp Request, so listeners can see
        // what was asked for alongside the result.
        postEvent(new RecommendedOffersEvent(request, requestId, response.code(), result));
    }

    @Override protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getRecommendedOffers", response, errorResponse));
    }

    @Override protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getRecommendedOffers", null, null));
    }
}
