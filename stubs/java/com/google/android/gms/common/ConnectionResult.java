/*
 * Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (a program of
 * the device, not served for this build). The stand-in client never fails to connect, so no result
 * is made here; the members are those the app reads from a failed connection.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    private final int errorCode;
    private final PendingIntent resolution;

    ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
