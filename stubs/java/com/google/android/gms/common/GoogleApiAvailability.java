/*
 * Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (a
 * program of the device). The stand-ins in stubs/java play Play services, so it is always there.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 is success: the stand-ins are present on every device. */
    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
