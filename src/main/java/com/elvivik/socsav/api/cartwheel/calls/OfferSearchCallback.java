/*
 * Passes the offer list of search results through OfferFormatter.assignPage with the "search" page
 * and 6, then posts an OfferSearchEvent that also carries the original request. Both failure paths
 * post error events named for the search operation.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.OfferSearchEvent;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.util.OfferFormatter;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Handles API response for GET of OfferSearchResponse
 */
public final class OfferSearchCallback extends CartwheelCall {

    public OfferSearchCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
	protected final void handleSuccess(final Request request, final Object body, Response response) {
		final OfferSearchResults offerResponse = (OfferSearchResults) body;
		// The body must be non-null here, since offers is read directly; a null offer list is
		// posted unchanged.
		if (offerResponse.offers != null) {
			offerResponse.offers = OfferFormatter.assignPage("search", 6, offerResponse.offers);
		}
        postEvent(new OfferSearchEvent(request, requestId, response.code(), offerResponse));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getSearch", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getSearch", null, null));
    }
}
