/*
 * Update button handler for the Play Services error dialog. It launches the resolution Play
 * Services offers for the stored error code. If that pending intent has been cancelled, it shows
 * the standard Play Services error dialog for the same code instead.
 */
package com.elvivik.socsav.fragment.onboard;

import android.app.PendingIntent;
import android.content.DialogInterface;

import com.google.android.gms.common.GooglePlayServicesUtil;

final class PlayServicesResolveListener implements DialogInterface.OnClickListener {
    private final StoreSettingsFragment fragment;
    private final int errorCode;

    private PlayServicesResolveListener(StoreSettingsFragment fragment, int errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    public static DialogInterface.OnClickListener create(StoreSettingsFragment fragment, int errorCode) {
        return new PlayServicesResolveListener(fragment, errorCode);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 is passed as the request code for this intent.
        PendingIntent pendingIntent = GooglePlayServicesUtil.getErrorPendingIntent(errorCode, fragment.getContext(), 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // Fall back to the Play Services error dialog
            GooglePlayServicesUtil.showErrorDialogFragment(errorCode, fragment.getActivity(), 0);
        }
    }
}
