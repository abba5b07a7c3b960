/*
 * Completes a Target login. Unless the server flags a duplicate account, the token, the user id
 * and the "TGT" type go into the LoginSession singleton and into preferences, and the Model is
 * marked authenticated. A LoginEvent is posted in every success case, duplicate or not.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.LoginEvent;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.model.Model;

import okhttp3.Request;

import retrofit2.Response;

public final class TargetLoginCallback extends CartwheelCall {
	public TargetLoginCallback(long requestId, Context context) {
		super(requestId, context);
	}

	@Override
	protected final void handleSuccess(Request request, Object body, Response response) {

		LoginResponse loginResponse = (LoginResponse)body;
		// A duplicate account leaves the session, preferences and model as they were. The body
		// must be non-null here.
		if (!loginResponse.isDuplicateAccount) {
			LoginSession session = LoginSession.getInstance();
			session.token = loginResponse.accessToken;
			session.userId = loginResponse.userID;
			session.loginType = "TGT";

			PreferenceStore preferenceStore = new PreferenceStore(context);
			preferenceStore.putString(PreferenceStore.KEY_ACCESS_TOKEN, loginResponse.accessToken);
			preferenceStore.putString(PreferenceStore.KEY_USER_ID, loginResponse.userID);
			// SessionRestoreTask reads these keys back: a stored "TGT" type restores userId from
			// KEY_USER_ID.
			preferenceStore.putString(PreferenceStore.KEY_LOGIN_TYPE, "TGT");

			Model model = Model.getInstance();
			// The first-time flag is only ever set to true here, never cleared.
			if (loginResponse.isfirstTimeLogin) {
				model.setIsFirstTimeLoggedIn(true);
				preferenceStore.putBoolean(PreferenceStore.KEY_FIRST_TIME_LOGIN, true);
			}
			model.setIsAuthenticated(true);
		}
		postEvent(new LoginEvent(requestId, response.code(), loginResponse));
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.targetLogin", response, errorResponse));
	}

	@Override
	protected final void handleNetworkFailure() {
		postEvent(createErrorEvent("com.elvivik.socsav.targetLogin", null, null));
	}
}
