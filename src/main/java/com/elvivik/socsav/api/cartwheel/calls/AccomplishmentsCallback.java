/*
 * Success handler for the accomplishments request. A body with a result is saved into the shared
 * Model, and its meta timestamp is saved in preferences as epoch milliseconds; then an
 * AccomplishmentsEvent is posted. Failures and network failures both post error events tagged with
 * the same operation name, the latter with a null response and error.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.AccomplishmentsEvent;
import com.elvivik.socsav.model.Model;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Handles API response for GET of AccomplishmentsResponse
 */
public final class AccomplishmentsCallback extends CartwheelCall {

    public AccomplishmentsCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
		AccomplishmentsResponse accomplishmentsResponse = (AccomplishmentsResponse) body;

	    // A null body or result skips the caching but still posts the event, carrying the null
	    // body. When a result is present, meta and meta.timestamp must be non-null, or getTime()
	    // throws.
	    if (accomplishmentsResponse != null && accomplishmentsResponse.accomplishmentsResult != null) {
			Model.getInstance().setAccomplishmentsResult(accomplishmentsResponse.accomplishmentsResult);
		    // store the timestamp of the received accomplishments
			PreferenceStore store = new PreferenceStore(context);
			store.putLong(PreferenceStore.KEY_ACCOMPLISHMENTS_TIMESTAMP, accomplishmentsResponse.accomplishmentsResult.meta.timestamp.getTime());
		}

        postEvent(new AccomplishmentsEvent(requestId, response.code(), (AccomplishmentsResponse) body));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getAccomplishments", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getAccomplishments", null, null));
    }
}
