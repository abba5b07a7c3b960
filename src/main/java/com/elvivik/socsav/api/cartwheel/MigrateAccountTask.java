/*
 * Package-private task that defers an account migration. The caller-built request body is held
 * until onFinished, which enqueues migrateAccount and sends the response to MigrateAccountRequest
 * with the stored request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.MigrateAccountRequest;
import com.elvivik.socsav.api.cartwheel.request.MigrateAccountRequestBody;

final class MigrateAccountTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final MigrateAccountRequestBody body;
    final long requestId;

    MigrateAccountTask(final CartwheelService service, final MigrateAccountRequestBody body, final long requestId) {
        this.service = service;
        this.body = body;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.migrateAccount(this.body).enqueue(new MigrateAccountRequest(this.requestId, this.service.context));
    }
}
