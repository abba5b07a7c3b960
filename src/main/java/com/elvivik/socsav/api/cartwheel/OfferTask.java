/*
 * Defers an offer details fetch. onFinished enqueues getOffer for the stored offer id and hands
 * OfferDetailsRequest the request id, the service context and that offer id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.OfferDetailsRequest;

public final class OfferTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final String offerId;
    final long requestId;

    public OfferTask(final CartwheelService service, final String offerId, final long requestId) {
        this.service = service;
        this.offerId = offerId;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getOffer(this.offerId).enqueue(new OfferDetailsRequest(this.requestId, this.service.context, this.offerId));
    }
}
