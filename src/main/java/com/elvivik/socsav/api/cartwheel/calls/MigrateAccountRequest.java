/*
 * Reports the outcome of an account migration call. A success carries no data, so only the request
 * id and HTTP status go out in an EmptyResultEvent, while HTTP and network failures become error
 * events under the migrateAccount key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.EmptyResultEvent;

import okhttp3.Request;
import retrofit2.Response;

public final class MigrateAccountRequest extends CartwheelCall {

    public MigrateAccountRequest(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        // The body is ignored; only the status code is passed on.
        postEvent(new EmptyResultEvent(requestId, response.code()));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.migrateAccount", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.migrateAccount", null, null));
    }
}
