/*
 * Reports sign-out outcomes: success ignores the body and posts a BareResultEvent with only the
 * request id and status code, and failures post error events for the sign-out operation.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.BareResultEvent;

import okhttp3.Request;

import retrofit2.Response;

public final class SignOutCallback extends CartwheelCall {

	public SignOutCallback(long requestId, Context context) {
		super(requestId, context);
	}

	@Override
	protected final void handleSuccess(Request request, Object body, Response response) {
		postEvent(new BareResultEvent(requestId, response.code()));
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.signOut", response, errorResponse));
	}

	@Override
	protected final void handleNetworkFailure() {
		// With no HTTP exchange, both the response and the parsed error are passed as null.
		postEvent(createErrorEvent("com.elvivik.socsav.signOut", null, null));
	}
}
