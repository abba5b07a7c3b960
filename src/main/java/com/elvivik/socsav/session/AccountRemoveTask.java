package com.elvivik.socsav.session;

import android.os.AsyncTask;

import com.elvivik.socsav.SocialSavingsApplication;
import com.google.android.gms.auth.GoogleAuthUtil;

/**
 * After a Google account was removed from the profile: forgets the token that was fetched to
 * remove it.
 */
public class AccountRemoveTask extends AsyncTask<Void, Void, Void> {

    private final LoginSession session;

    public AccountRemoveTask(LoginSession session) {
        this.session = session;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String token = session.authToken;
        if (token != null) {
            try {
                GoogleAuthUtil.clearToken(SocialSavingsApplication.getAppContext(), token);
            } catch (Exception e) {
                timber.log.Timber.w(e, "Could not clear the token of the removed account");
            }
            session.authToken = null;
        }
        return null;
    }
}
