/*
 * Defers the reload of one offer. onFinished enqueues getOffer for the stored id and gives
 * OfferDetailsRequest both the request id and the offer id; each call matches those made by
 * OfferTask.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.OfferDetailsRequest;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;

public final class OfferReloadTask implements SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final String offerId;
    final long requestId;

    public OfferReloadTask(final CartwheelService service, final String offerId, final long requestId) {
        this.service = service;
        this.offerId = offerId;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getOffer(this.offerId).enqueue(new OfferDetailsRequest(this.requestId, this.service.context, this.offerId));
    }
}
