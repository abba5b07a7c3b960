/*
 * Defers an all-offers request until a session refresh finishes. The options map is stored
 * unchanged and read only when onFinished enqueues getAllOffers. Results go to
 * GetCategoryOffersCall, the same handler CategoryOffersTask uses.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetCategoryOffersCall;

import java.util.Map;

public final class AllOffersTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final Map options;
    final long requestId;

    public AllOffersTask(final CartwheelService service, final Map options, final long requestId) {
        this.service = service;
        this.options = options;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getAllOffers(this.options).enqueue(new GetCategoryOffersCall(this.requestId, this.service.context));
    }
}
