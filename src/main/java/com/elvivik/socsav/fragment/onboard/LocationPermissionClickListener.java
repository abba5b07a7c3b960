/*
 * Handles a tap that asks for fine location access on behalf of StoreSettingsFragment. If Android
 * reports that a rationale should be shown, as after an earlier denial, the user first sees an
 * explanation dialog whose OK button requests the permission through
 * LocationPermissionRetryListener; otherwise the request is made at once.
 */
package com.elvivik.socsav.fragment.onboard;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elvivik.socsav.R;

final class LocationPermissionClickListener implements View.OnClickListener {
    private final StoreSettingsFragment fragment;

    private LocationPermissionClickListener(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreSettingsFragment fragment) {
        return new LocationPermissionClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle(R.string.in_store_map_permission_rationale_title)
                    .setMessage(R.string.in_store_map_permission_rationale_body)
                    .setPositiveButton(android.R.string.ok, LocationPermissionRetryListener.create(fragment))
                    .show();
        } else {
            // Request code 200 matches the one in LocationPermissionRetryListener, so both paths
            // report back under a single code.
            fragment.requestPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 200);
        }
    }
}
