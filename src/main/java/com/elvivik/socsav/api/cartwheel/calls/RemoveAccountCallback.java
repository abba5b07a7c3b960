/*
 * On success, the response object itself is stored as the Model's profile and its barcode id is
 * handed to CrashReporter as the user identifier. The barcode id and total earned slots are then
 * written to preferences, and a RemoveAccountEvent is posted. Failure paths post error events for
 * the remove-account operation.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.crash.report.CrashReporter;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveAccountResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.RemoveAccountEvent;
import com.elvivik.socsav.model.Model;

import okhttp3.Request;

import retrofit2.Response;

public final class RemoveAccountCallback extends CartwheelCall {

	public RemoveAccountCallback(long requestId, Context context) {
		super(requestId, context);
	}

	@Override
	protected final void handleSuccess(Request request, Object body, Response response) {
		RemoveAccountResponse removeAccountResponse = (RemoveAccountResponse) body;
		// A null body skips the model, crash reporter and preference updates, but an event is
		// still posted with null.
		if (removeAccountResponse != null) {
			Model.getInstance().setMyProfile(removeAccountResponse);
			CrashReporter.setUserIdentifier(removeAccountResponse.barcodeId);
			PreferenceStore store = new PreferenceStore(context);
			store.putString(PreferenceStore.KEY_BARCODE_ID, removeAccountResponse.barcodeId);
			// Slots are stored as text through String.valueOf, so readers of this key must parse
			// it back.
			store.putString(PreferenceStore.KEY_TOTAL_EARNED_SLOTS, String.valueOf(removeAccountResponse.totalEarnedSlots));
		}

		postEvent(new RemoveAccountEvent(requestId, response.code(), removeAccountResponse));
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.postRemoveAccount", response, errorResponse));
	}

	@Override
	protected final void handleNetworkFailure() {
		postEvent(createErrorEvent("com.elvivik.socsav.postRemoveAccount", null, null));
	}
}
