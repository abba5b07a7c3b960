/*
 * Defers a user preferences fetch. onFinished enqueues getUserPreferences and passes the stored
 * request id and the service's context to GetUserPreferencesCall.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetUserPreferencesCall;

public final class UserPreferencesTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final long requestId;

    public UserPreferencesTask(final CartwheelService service, final long requestId) {
        this.service = service;
        this.requestId = requestId;
    }


    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getUserPreferences().enqueue(new GetUserPreferencesCall(this.requestId, this.service.context));
    }
}
