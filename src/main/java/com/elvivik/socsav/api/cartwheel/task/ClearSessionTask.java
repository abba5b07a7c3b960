package com.elvivik.socsav.api.cartwheel.task;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.session.LoginSession;

/**
 * Clears the LoginSession before refreshing it from the stored preferences.
 */
public final class ClearSessionTask extends SessionRefreshTask {

    public ClearSessionTask(RefreshCallback callback) {
        super(callback);
    }

    @Override
    protected final Void refreshLoginState(Void... params) {
        LoginSession session = LoginSession.getInstance();
        // get a context - not retaining since this task is too short lived
        Context context = SocialSavingsApplication.getAppContext();
        // The session is cleared first, so the parent's check decides from the cleared state
        // whether to reload preferences.
        session.clear(context);

        // now allow the parent class to query the prefs store and refresh the loginSession with values
        super.refreshLoginState(params);
        return null;
    }
}
