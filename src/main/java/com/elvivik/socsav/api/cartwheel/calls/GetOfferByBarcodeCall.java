/*
 * Forwards a barcode search reply unchanged in a BarcodeSearchEvent. Nothing is stored in the
 * model. Failures become ErrorEvents under the barcode action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.BarcodeSearchEvent;
import com.elvivik.socsav.model.BarcodeSearchResponse;

import okhttp3.Request;
import retrofit2.Response;

public final class GetOfferByBarcodeCall extends CartwheelCall {

    public GetOfferByBarcodeCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        BarcodeSearchResponse offerResponse = (BarcodeSearchResponse) result;
        // A reply without a body yields a null response inside the event; no check is made here.
        BarcodeSearchEvent event = new BarcodeSearchEvent(requestId, httpResponse.code(), offerResponse);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getOfferByBarcode", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getOfferByBarcode", null, null));
    }
}
