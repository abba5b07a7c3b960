/*
 * Handles the user's own offer list. The reply is cleared of empty slots, marked not stale, tagged
 * with page data, saved as the Model's my-offers result and then posted in a MyOffersEvent.
 * Failures post error events under the getMyOffers key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.MyOffersEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.util.OfferFormatter;

import okhttp3.Request;
import retrofit2.Response;

public final class MyOffersRequest extends CartwheelCall {

    public MyOffersRequest(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        MyOffersResult result = (MyOffersResult) body;
        // The body is dereferenced right away, so this path needs a non-null MyOffersResult.
        result.countAndRemoveEmptySlots();
        // Both cleanup steps run before the result is stored and posted, so the Model and
        // listeners receive the same cleaned object.
        result.setStale(false);
        // assign paging information at front end
        if (result.offers != null) {
            result.offers = OfferFormatter.assignPage("my offer list", 8, result.offers); 
        }
        Model.getInstance().setMyOffers(result);
        postEvent(new MyOffersEvent(requestId, response.code(), result));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyOffers", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyOffers", null, null));
    }
}
