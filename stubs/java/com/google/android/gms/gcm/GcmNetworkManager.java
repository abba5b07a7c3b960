/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GcmNetworkManager (a program of
 * the device that runs scheduled tasks). schedule() starts the task's GcmTaskService at once with
 * the task's tag and extras; see Task.Builder for the conditions it does not wait for.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 2;

    static final String EXTRA_TAG = "tag";
    static final String EXTRA_EXTRAS = "extras";

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext());
    }

    public void schedule(Task task) {
        Intent intent = new Intent().setClassName(context, task.getServiceName())
                .putExtra(EXTRA_TAG, task.getTag())
                .putExtra(EXTRA_EXTRAS, task.getExtras());
        context.startService(intent);
    }
}
