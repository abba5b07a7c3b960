/*
 * Fetches a GCM registration token on a background thread and hands it to the Facebook app events
 * logger so Facebook can deliver pushes; a failure is only logged as a warning.
 */
package com.elvivik.socsav.notifications;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.appevents.AppEventsLogger;
import com.elvivik.socsav.R;

public final class FacebookPushRegistrationTask extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public FacebookPushRegistrationTask(Context ctx) {
        context = ctx;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        return registerFacebookToken();
    }

    private Void registerFacebookToken() {
        // Any exception, including an I/O failure from getToken, is caught here, so the background
        // thread ends quietly and still returns null.
        try {
            String registrationToken = com.google.android.gms.iid.InstanceID.getInstance(context)
                    .getToken(context.getString(R.string.gcm_defaultSenderId), "GCM");

            // Register the GCM token with Facebook Push
            AppEventsLogger.setPushNotificationsRegistrationId(registrationToken);

            timber.log.Timber.d("Registered for Facbeook Push with GCM token");

        } catch (Exception e) {
            timber.log.Timber.w(e, "Failed to register GCM token");
        }

        return null;
    }
}
