package com.elvivik.socsav.auth;

import android.app.Activity;
import android.os.AsyncTask;

import com.facebook.AccessToken;

/**
 * Sign-out for a login that is neither Target nor Google: the Facebook token is dropped, so the
 * login screen does not sign the user in again with it. The caller does not wait for it.
 */
public final class SignOutTask extends AsyncTask<Void, Void, Void> {

    /**
     * The activity that asked for the sign-out.
     */
    public Activity listener;

    public SignOutTask(final Activity activity) {
        this.listener = activity;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        AccessToken.setCurrentAccessToken(null);
        return null;
    }
}
