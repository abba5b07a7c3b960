/*
 * Defers an order history fetch. The options map is kept by reference and passed to
 * getOrderHistoryItems only when onFinished runs; OrderHistoryRequest handles the response.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.OrderHistoryRequest;

import java.util.Map;

public final class OrderHistoryTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final Map options;
    final long requestId;

    public OrderHistoryTask(final CartwheelService service, final Map options, final long requestId) {
        this.service = service;
        this.options = options;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getOrderHistoryItems(this.options).enqueue(new OrderHistoryRequest(this.requestId, this.service.context));
    }
}
