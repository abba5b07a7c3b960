/*
 * Defers a migration status check. onFinished enqueues getMigrationStatus and passes the request
 * id and service context to MigrationStatusRequest.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.MigrationStatusRequest;

public final class MigrationStatusTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final long requestId;

    public MigrationStatusTask(final CartwheelService service, final long requestId) {
        this.service = service;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getMigrationStatus().enqueue(new MigrationStatusRequest(this.requestId, this.service.context));
    }
}
