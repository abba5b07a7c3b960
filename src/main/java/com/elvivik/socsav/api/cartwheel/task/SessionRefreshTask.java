/*
 * Fills in the shared LoginSession's login details from stored preferences when the session lacks
 * a login id or a session id. The work runs off the main thread and then notifies a callback.
 * doInBackground delegates to refreshLoginState so subclasses can add work around it, and
 * onPostExecute calls the callback once that work ends.
 */
package com.elvivik.socsav.api.cartwheel.task;

import android.os.AsyncTask;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;

/**
 * Checks LoginSession slot for the required data for basic calls. Populates if data is missing but present elsewhere.
 */

public class SessionRefreshTask extends AsyncTask<Void, Void, Void> {
    public interface RefreshCallback {
        void onFinished();
    }

    private RefreshCallback callback;

    public SessionRefreshTask(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * The login id is taken from the user id, then the google id, then the default id. Preferences
     * are read only if that id or the session id is null.
     */
    protected Void refreshLoginState(Void... params) {
        // determine what, if anything is in LoginSession first
        LoginSession session = LoginSession.getInstance();
        String loginId = null;
        if (session.hasUserId()) {
            loginId = session.getUserId();
        } else if (session.hasGoogleId()){
            loginId = session.googleId;
        } else {
            loginId = LoginSession.getDefaultId();
        }
        String sessionId = session.getSessionId();

        if (loginId == null || sessionId == null) {
            PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
            String loginType = store.get(PreferenceStore.KEY_LOGIN_TYPE);
            if (loginType != null) {
                switch (loginType) {
                    case "GGL":
                        String token = store.get(PreferenceStore.KEY_GOOGLE_ID);
                        // A stored token is prefixed once: "abc" becomes "GGL-abc", while a token
                        // already starting with GGL is kept as is.
                        if ( (token != null) && !token.startsWith("GGL") ){
                            token = String.format("GGL-%s", token);
                        }
                        session.googleId = token;
                        session.loginType = "GGL";
                        break;
                    // For FB only the type is set; no id is read from the store.
                    case "FB":
                        session.loginType = "FB";
                        break;
                    case "TGT":
                        session.userId = store.get(PreferenceStore.KEY_ACCOUNT_ID);
                        session.loginType = "TGT";
                        break;
                    default:
                        // Any other stored type marks the session invalid, while a missing type
                        // leaves the session untouched.
                        session.loginType = "invalid";
                        break;
                }
                session.getSessionId();
            }
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        refreshLoginState(params);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // This runs on the main thread after doInBackground returns, so the callback can touch the
        // UI.
        if (callback != null) {
            callback.onFinished();
        }
    }
}
