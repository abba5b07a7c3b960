/*
 * Handles an offer detail reply. It computes the offer's state code from the reply, caches the
 * offer in the Model and posts an OfferCodeEvent tagged with the requested offerId. Failures post
 * error events under the getOfferDetails key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.OfferDetailsResponse;
import com.elvivik.socsav.events.events.OfferCodeEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.OfferCodes;

import okhttp3.Request;
import retrofit2.Response;

public final class OfferDetailsRequest extends CartwheelCall {
    private String offerId;

    public OfferDetailsRequest(long requestId, Context context, String offerId) {
        super(requestId, context);
        this.offerId = offerId;
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        OfferDetailsResponse result = (OfferDetailsResponse) body;
        Model model = Model.getInstance();
        // A null body posts nothing at all, unlike the failure paths, so a listener waiting on
        // this request id receives no event.
        if (result != null) {
            // The state is set before caching, so the Model holds the offer together with its
            // computed code.
            result.state = OfferCodes.getOfferCode(result);
            model.addLoadedOffer(result);
            postEvent(new OfferCodeEvent(requestId, response.code(), offerId, result));
        }
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getOfferDetails", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getOfferDetails", null, null));

    }
}
