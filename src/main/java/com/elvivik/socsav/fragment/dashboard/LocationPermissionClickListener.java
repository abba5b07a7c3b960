/*
 * Click handler that asks for fine location access on behalf of the dashboard fragment. It chooses
 * between the rationale dialog and the system permission prompt.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.Manifest;
import android.view.View;

final class LocationPermissionClickListener implements View.OnClickListener {

    private final DashboardTabFragment fragment;

    private LocationPermissionClickListener(DashboardTabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DashboardTabFragment fragment) {
        return new LocationPermissionClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        // The Android rationale check is true after an earlier denial that was not marked "don't
        // ask again". The prompt uses request code 200, the same code
        // LocationPermissionDialogListener uses, so both lead to the same permission result.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // show rationale dialog
            fragment.showLocationRationale(true);
        } else {
            // request the permission through the system prompt
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        }
    }
}
