/*
 * Turns the migration-status reply into events without touching the Model. On success the body is
 * cast to MigrationStatusResponse and posted unchanged with the request id and HTTP status. HTTP
 * failures carry the response and parsed error, and network failures carry neither.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.MigrationStatusResponse;
import com.elvivik.socsav.events.events.MigrationStatusEvent;

import okhttp3.Request;
import retrofit2.Response;

public final class MigrationStatusRequest extends CartwheelCall {

    public MigrationStatusRequest(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        // There is no null check here, so a missing body reaches listeners as a null response
        // inside the event.
        MigrationStatusResponse migrationStatusResponse = (MigrationStatusResponse) body;
        postEvent(new MigrationStatusEvent(requestId, response.code(), migrationStatusResponse));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.migrationStatus", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.migrationStatus", null, null));
    }
}
