/*
 * Posts a SelectRewardEvent carrying the request id, the HTTP status and the SelectRewardResponse
 * body as it came, with nothing stored locally. Both failure paths post error events tagged with
 * the select-reward operation name, the network one with no response or error body.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;
import com.elvivik.socsav.events.events.SelectRewardEvent;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Handles API response for POST of Select Reward
 */
public final class SelectRewardCallback extends CartwheelCall {

	public SelectRewardCallback(long requestId, Context context) {
		super(requestId, context);
	}

	@Override
	protected final void handleSuccess(Request request, Object body, Response response) {
		// A null body passes the cast and is posted as null.
		SelectRewardResponse selectRewardResponse = (SelectRewardResponse) body;
		postEvent(new SelectRewardEvent(requestId, response.code(), selectRewardResponse));
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.postSelectReward", response, errorResponse));
	}

	@Override
	protected final void handleNetworkFailure() {
		postEvent(createErrorEvent("com.elvivik.socsav.postSelectReward", null, null));
	}
}
