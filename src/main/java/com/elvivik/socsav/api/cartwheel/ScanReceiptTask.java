/*
 * Defers a receipt scan upload. The ScanReceiptRequestBody is stored at construction and sent only
 * when onFinished enqueues scanReceipt; ScanReceiptCallback receives the result together with the
 * request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.ScanReceiptCallback;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;

public final class ScanReceiptTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final ScanReceiptRequestBody body;
    final long requestId;


    public ScanReceiptTask(final CartwheelService service, final ScanReceiptRequestBody body, final long requestId) {
        this.service = service;
        this.body = body;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.scanReceipt(this.body).enqueue(new ScanReceiptCallback(this.requestId, this.service.context));
    }
}
