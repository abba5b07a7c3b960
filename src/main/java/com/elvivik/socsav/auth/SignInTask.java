package com.elvivik.socsav.auth;

import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;

/**
 * Signs in again with the social account already on the device: restores the login session from
 * the stored preferences in the background, then continues the login on the main thread.
 */
public final class SignInTask extends SessionRefreshTask {

    public LoginActivity activity;

    public SignInTask(final LoginActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);
        activity.continueLogin();
    }
}
