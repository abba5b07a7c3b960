/*
 * Stand-in for the Apsalar SDK's com.apsalar.sdk.Apsalar (install attribution and analytics, a
 * service). Nothing is sent anywhere: the session and each event are written to the log. No
 * install here was attributed to a link, so the deferred deep-link handler is never called.
 */
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class Apsalar {
    private static final String TAG = "Apsalar";

    private Apsalar() {}

    public static void setFBAppId(String facebookAppId) {
        Log.d(TAG, "Facebook app id " + facebookAppId);
    }

    public static void registerDeferredDeepLinkHandler(Context context, DeferredDeepLinkHandler handler) {
        Log.d(TAG, "deferred deep-link handler registered; no attributed link");
    }

    public static void startSession(Context context, String apiKey, String secret) {
        Log.d(TAG, "session started for " + context.getPackageName());
    }

    /** Logs an event with its arguments as name, value pairs. */
    public static void event(String name, Object... args) {
        Log.d(TAG, "event " + name + " " + Arrays.toString(args));
    }
}
