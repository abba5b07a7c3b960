/*
 * Defers a preference selection. The caller-built body is kept until onFinished enqueues
 * selectPreferences, and SelectPreferencesCallback gets the request id and the service context to
 * handle the response.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.SelectPreferencesCallback;
import com.elvivik.socsav.api.cartwheel.request.SelectPreferencesRequestBody;

public final class SelectPreferencesTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final SelectPreferencesRequestBody body;
    final long requestId;


    public SelectPreferencesTask(final CartwheelService service, final SelectPreferencesRequestBody body, final long requestId) {
        this.service = service;
        this.body = body;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.selectPreferences(this.body).enqueue(new SelectPreferencesCallback(this.requestId, this.service.context));
    }
}
