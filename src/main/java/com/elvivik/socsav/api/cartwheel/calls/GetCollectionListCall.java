/*
 * Loads the collection list. The raw list is stored in the model, wrapped in an OfferListResult
 * and sent in an OfferListEvent.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.OfferListEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferListResult;

import java.util.List;

import okhttp3.Request;
import retrofit2.Response;

public final class GetCollectionListCall extends CartwheelCall {

    public GetCollectionListCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        // The list arrives untyped and is used without checking its elements.
        List offerLists = (List) result;
        Model model = Model.getInstance();
        OfferListResult collectionResult = new OfferListResult();
        // The wrapper and the model both receive this same list reference.
        collectionResult.offerlists = offerLists;

        // Stored before the event is posted, so listeners reading the model see the new
        // collections.
        model.setCollectionList(offerLists);

        OfferListEvent event = new OfferListEvent(requestId, httpResponse.code(), collectionResult);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getCollectionList", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getCollectionList", null, null));
    }
}
