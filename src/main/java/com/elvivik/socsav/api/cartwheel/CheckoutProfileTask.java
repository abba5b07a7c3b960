/*
 * Defers a checkout profile fetch. It holds only the service and request id; onFinished enqueues
 * getCheckoutProfile with a GetCheckoutProfileCall carrying that id and the service's context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCall;

public final class CheckoutProfileTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final long requestId;

    public CheckoutProfileTask(final CartwheelService service, final long requestId) {
        this.service = service;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getCheckoutProfile().enqueue(new GetCheckoutProfileCall(this.requestId, this.service.context));
    }
}
