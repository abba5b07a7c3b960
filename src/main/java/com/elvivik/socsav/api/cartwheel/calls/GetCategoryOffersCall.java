/*
 * Passes a category-offers reply unchanged into a CategoryOffersEvent. The event also carries the
 * originating Request. Nothing is stored in the model. Both server and network failures become
 * ErrorEvents under the category-offers action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.CategoryOffersEvent;
import com.elvivik.socsav.model.CategoryOffersResponse;

import okhttp3.Request;
import retrofit2.Response;

public final class GetCategoryOffersCall extends CartwheelCall {

    public GetCategoryOffersCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        CategoryOffersResponse response = (CategoryOffersResponse) result;
        // The Request is added alongside the id and status, so listeners get the query details as
        // well as the body.
        CategoryOffersEvent event = new CategoryOffersEvent(requestDetails, requestId, httpResponse.code(), response);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getCategoryOffers", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getCategoryOffers", null, null));
    }
}
