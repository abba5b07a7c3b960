/*
 * Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (a
 * program of the device): the error help that sends the user to the store page of Play services.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class GooglePlayServicesUtil {
    private static final Uri STORE_PAGE = Uri.parse("market://details?id=com.google.android.gms");

    private GooglePlayServicesUtil() {}

    /** Missing (1), out of date (2) and disabled (3) can be fixed by the user in the store. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }

    public static PendingIntent getErrorPendingIntent(int errorCode, Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, STORE_PAGE);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean showErrorDialogFragment(int errorCode, final Activity activity, final int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("Google Play services is not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, STORE_PAGE), requestCode))
                .show();
        return true;
    }
}
