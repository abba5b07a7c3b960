/*
 * Handles the order history reply. The body is saved in the Model as the order history result and
 * then posted in an OrderHistoryEvent with the request id and HTTP status. HTTP and network
 * failures post error events under the getMyOrderItems key, and the network case carries no
 * response details.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.OrderHistoryEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OrderHistoryResult;

import okhttp3.Request;
import retrofit2.Response;

public final class OrderHistoryRequest extends CartwheelCall {

    public OrderHistoryRequest(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        OrderHistoryResult result = (OrderHistoryResult) body;
        // There is no null check, so a missing body is passed to the Model and to the event as
        // null.
        Model.getInstance().setOrderHistoryResult(result);
        postEvent(new OrderHistoryEvent(requestId, response.code(), result));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyOrderItems", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyOrderItems", null, null));
    }
}
