/*
 * Rx error handler for StoreSettingsFragment in which every failure falls back to manual store
 * selection. When the failure is a Play Services connection error that the user can resolve, a
 * dialog also offers an update through PlayServicesResolveListener, keyed by the error code.
 */
package com.elvivik.socsav.fragment.onboard;

import android.support.v7.app.AlertDialog;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.elvivik.socsav.R;
import com.elvivik.socsav.location.ConnectionFailedException;

import rx.functions.Action1;

final class PlayServicesErrorHandler implements Action1<Throwable> {
    private final StoreSettingsFragment fragment;

    PlayServicesErrorHandler(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof ConnectionFailedException) {
            int errorCode = ((ConnectionFailedException)throwable).result.getErrorCode();

            // Manual selection is shown before the dialog, so the user can still go on after
            // choosing Later.
            fragment.showManualStoreSelection();

            // Offer an update only when Play Services can fix the problem itself
            if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                // The negative button has no listener, so it only dismisses the dialog.
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle(R.string.in_store_map_store_play_services_error_title)
                        .setMessage(R.string.in_store_map_store_play_services_error)
                        .setPositiveButton(R.string.in_store_map_store_play_services_update, PlayServicesResolveListener.create(fragment, errorCode))
                        .setNegativeButton(R.string.in_store_map_store_play_services_later, null)
                        .show();
            }
        } else {
            // Any other exception type gets the fallback without a dialog.
            fragment.showManualStoreSelection();
        }
    }
}
