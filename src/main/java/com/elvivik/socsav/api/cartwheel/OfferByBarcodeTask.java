/*
 * Defers an offer lookup by barcode. The barcode is stored at construction and sent only when
 * onFinished enqueues getOfferByBarcode; GetOfferByBarcodeCall handles the result under the
 * request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetOfferByBarcodeCall;

public final class OfferByBarcodeTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final String barcode;
    final long requestId;

    public OfferByBarcodeTask(final CartwheelService service, final String barcode, final long requestId) {
        this.service = service;
        this.barcode = barcode;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getOfferByBarcode(this.barcode).enqueue(new GetOfferByBarcodeCall(this.requestId, this.service.context));
    }
}
