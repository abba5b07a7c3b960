/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndexApi (app indexing,
 * a program of the device). There is no search index on the device here; each action that starts
 * or ends is written to the log.
 */
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {
    private static final String TAG = "AppIndex";

    AppIndexApi() {}

    public void start(GoogleApiClient client, Action action) {
        Log.d(TAG, "start " + action);
    }

    public void end(GoogleApiClient client, Action action) {
        Log.d(TAG, "end " + action);
    }
}
