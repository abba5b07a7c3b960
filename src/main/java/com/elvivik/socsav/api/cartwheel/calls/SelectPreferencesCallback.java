/*
 * Reports the outcome of a preferences selection. Success ignores the body and posts a
 * PlainResultEvent holding only the request id and status code; failures post error events for the
 * same operation.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.PlainResultEvent;

import okhttp3.Request;

import retrofit2.Response;

public final class SelectPreferencesCallback extends CartwheelCall {

	public SelectPreferencesCallback(long requestId, Context context) {
		super(requestId, context);
	}

	@Override
	protected final void handleSuccess(Request request, Object body, Response response) {
		PlainResultEvent event = new PlainResultEvent(requestId, response.code());
		postEvent(event);
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.postSelectPreferences", response, errorResponse));
	}

	/**
	 * The network case has no response, so null is passed for both the response and the parsed
	 * error.
	 */
	@Override
	protected final void handleNetworkFailure() {
		postEvent(createErrorEvent("com.elvivik.socsav.postSelectPreferences", null, null));
	}
}
