/*
 * Handles the reply to a collection fetch. On success it tags the offers with page data, stores
 * the collection in the shared Model singleton and posts an OfferListDetailsEvent carrying the
 * caller's collectionId. HTTP failures and network failures both become error events under the
 * same getCollection key, and the network case carries no response details.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.OfferListDetailsEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.util.OfferFormatter;

import okhttp3.Request;
import retrofit2.Response;

public final class CollectionRequest extends CartwheelCall {
    /**
     * Echoed back in the success event so listeners can tell which collection loaded.
     */
    private String collectionId;

    public CollectionRequest(long requestId, Context context, String collectionId) {
        super(requestId, context);
        this.collectionId = collectionId;
    }

    @Override protected final void handleSuccess(Request request, Object body, Response response) {
        OfferListDetails result = (OfferListDetails) body;

        // a missing body is reported as an error
        if (result == null) {
            // Passing a null response and a null error makes this path match the network-failure
            // path, so listeners cannot tell the two apart.
            postEvent(createErrorEvent("com.elvivik.socsav.getCollection", null, null));
            return;
        }

        Model model = Model.getInstance();
        if (result.offers != null) {
            // assign paging information at front end
            result.offers =
                    OfferFormatter.assignPage(String.valueOf(result.analyticsId), 1, result.offers);
        }
        // The page posted in the event comes from offerListId, not from the page assigned to the
        // offers above.
        int page = result.offerListId;
        // Stored before the event is posted, so listeners that read the Model see the new
        // collection.
        model.addLoadedCollection(result);
        postEvent(
                new OfferListDetailsEvent(requestId, response.code(), collectionId, page, result));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getCollection", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getCollection", null, null));
    }
}
