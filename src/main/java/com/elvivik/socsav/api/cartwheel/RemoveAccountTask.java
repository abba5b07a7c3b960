/*
 * Defers an account removal. The caller-built RemoveAccountRequestBody is held until onFinished,
 * which enqueues removeAccount and lets RemoveAccountCallback handle the response under the stored
 * request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.RemoveAccountCallback;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;

public final class RemoveAccountTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final RemoveAccountRequestBody body;
    final long requestId;

    public RemoveAccountTask(final CartwheelService service, final RemoveAccountRequestBody body, final long requestId) {
        this.service = service;
        this.body = body;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.removeAccount(this.body).enqueue(new RemoveAccountCallback(this.requestId, this.service.context));
    }
}
