/*
 * Defers a recommended offers fetch. When the callback fires, onFinished enqueues
 * getRecommendedOffers and passes the request id and service context to RecommendedOffersRequest.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.RecommendedOffersRequest;

public final class RecommendedOffersTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final long requestId;

    public RecommendedOffersTask(final CartwheelService service, final long requestId) {
        this.service = service;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getRecommendedOffers().enqueue(new RecommendedOffersRequest(this.requestId, this.service.context));
    }
}
