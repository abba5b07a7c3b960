/*
 * Forwards a receipt-scan result unchanged: the body is cast to ScanReceiptResponse and posted in
 * a ScanReceiptEvent with the request id and HTTP status, with no caching or preference writes.
 * The failure and network-failure paths post error events under the scan-receipt operation name,
 * the network case with a null response and error.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;
import com.elvivik.socsav.events.events.ScanReceiptEvent;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Handles API response for POST of ScanReceiptResponse
 */
public final class ScanReceiptCallback extends CartwheelCall {

    public ScanReceiptCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        // The cast accepts null, so an empty body reaches the event as null.
        ScanReceiptResponse scanReceiptResponse = (ScanReceiptResponse) body;
        postEvent(new ScanReceiptEvent(requestId, response.code(), scanReceiptResponse));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.postScanReceipt", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.postScanReceipt", null, null));
    }
}
