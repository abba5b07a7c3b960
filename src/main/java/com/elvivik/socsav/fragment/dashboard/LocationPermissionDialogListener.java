/*
 * Button handler for the location rationale dialog. It requests fine location with request code
 * 200 only when it was created with shouldRequestPermission set to true; otherwise a press does
 * nothing.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.Manifest;
import android.content.DialogInterface;

final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {

    private final DashboardTabFragment fragment;
    private final boolean shouldRequestPermission;

    private LocationPermissionDialogListener(DashboardTabFragment fragment,
                                             boolean shouldRequestPermission) {
        this.fragment = fragment;
        this.shouldRequestPermission = shouldRequestPermission;
    }

    public static DialogInterface.OnClickListener create(
            DashboardTabFragment fragment, boolean shouldRequestPermission) {
        return new LocationPermissionDialogListener(fragment, shouldRequestPermission);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is never read, so the button pressed makes no difference; only the flag fixed at
        // creation decides whether the request is made.
        if (shouldRequestPermission) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        }
    }
}
