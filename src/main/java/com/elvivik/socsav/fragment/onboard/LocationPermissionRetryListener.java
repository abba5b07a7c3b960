/*
 * Button handler for the location rationale dialog: pressing it asks again for fine location
 * access. Its request code must stay equal to the one in LocationPermissionClickListener.
 */
package com.elvivik.socsav.fragment.onboard;

import android.Manifest;
import android.content.DialogInterface;

final class LocationPermissionRetryListener implements DialogInterface.OnClickListener {
    private final StoreSettingsFragment fragment;

    private LocationPermissionRetryListener(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(StoreSettingsFragment fragment) {
        return new LocationPermissionRetryListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 200);
    }
}
