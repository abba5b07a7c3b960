/*
 * Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (analytics and push
 * registration with Facebook, a service). Nothing is sent anywhere; each call is written to the
 * log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setPushNotificationsRegistrationId(String registrationId) {
        Log.d(TAG, "push registration id set");
    }

    public void logPushNotificationOpen(Bundle payload) {
        Log.d(TAG, "push notification opened: " + (payload == null ? 0 : payload.size()) + " values");
    }
}
