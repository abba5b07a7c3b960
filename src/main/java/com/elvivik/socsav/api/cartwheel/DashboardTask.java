/*
 * Defers a dashboard fetch. When the callback fires, onFinished enqueues getDashboard and passes
 * the request id and service context to GetDashboardCall.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetDashboardCall;

public final class DashboardTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final long requestId;

    public DashboardTask(final CartwheelService service, final long requestId) {
        this.service = service;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getDashboard().enqueue(new GetDashboardCall(this.requestId, this.service.context));
    }
}
