/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.TaskParams (GCM network manager, a
 * program of the device): the tag and extras of the task being run.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public class TaskParams {
    private final String tag;
    private final Bundle extras;

    TaskParams(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getExtras() {
        return extras;
    }
}
