/*
 * Rebuilds LoginSession from stored preferences when the in-memory session lacks an id or an
 * access token; when both are present it returns without reading preferences.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;

import java.util.concurrent.Callable;

public final class SessionRestoreTask implements Callable<Void> {
	private final CartwheelApiHolder holder;
	
	private SessionRestoreTask(CartwheelApiHolder holder) {
		this.holder = holder;
	}

	@Override
	public final Void call() {
		LoginSession session = LoginSession.getInstance();

		// Easy check: Do we have an in-memory session?

		CharSequence participantId = null;

		// Same id priority as HeaderInterceptor: Target, then Google, then Facebook.
		if (session.isTargetLogin()) {
			participantId = session.getTargetUserId();
		} else if (session.isGoogleLogin()) {
			participantId = session.googleId;
		} else {
			participantId = LoginSession.getFacebookUserId();
		}


		String accessToken = session.loadAccessToken();

		if (participantId != null && accessToken != null) {
			return null;
		}

		// Restore the login from the stored preferences, if present.

		PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
		// reclaim the status of the login type
		String loginType = store.getString(PreferenceStore.KEY_LOGIN_TYPE);

		// With no stored type, the session is left as it is. TGT also restores the user id, FB
		// restores only the type, and any other value becomes "invalid".
		if (loginType != null) {
			switch (loginType) {
				case "TGT":
					session.userId = store.getString(PreferenceStore.KEY_USER_ID);
					session.loginType = "TGT";
					break;
				case "FB":
					session.loginType = "FB";
					break;
				case "GGL":
					String id = store.getString(PreferenceStore.KEY_GOOGLE_ID);
					// A stored "12345" becomes "GGL-12345", while "GGL-12345" is kept as it is.
					if (id != null && !id.startsWith("GGL")) {
						id = String.format("GGL-%s", id);
					}
					session.googleId = id;
					session.loginType = "GGL";
					break;
				default:
					session.loginType = "invalid";
					break;
			}

			// Called again once the type and id are restored; its result is discarded, and call()
			// returns null on every path.
			session.loadAccessToken();
		}

		return null;
	}

	public static Callable create(final CartwheelApiHolder holder) {
		return new SessionRestoreTask(holder);
	}
}
