package com.elvivik.socsav.util;

import android.app.Activity;
import android.content.Context;

/**
 * A class with utility methods related to alerts (dialogs, popups, etc.).
 */
public final class AlertUtils {
    public static void showAlert(final Context context, final String message, final int title) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, NoOpClickListener.getInstance());

        // The context must be an Activity or this cast throws. A finishing activity gets no
        // dialog.
        if (!((Activity) context).isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Check to see if a string is null, equals the empty string,
     * or contains only whitespace characters.
     *
     * @param str The string to check.
     * @return True if the string is null, empty, or blank.
     */
    public static boolean isBlank(final String str) {
        boolean isBlank = false;

        // trim() strips only characters at or below U+0020, so other Unicode spaces count as
        // content.
        if (null == str || "".equalsIgnoreCase(str) || 0 == str.trim().length()) {
            isBlank = true;
        }

        return isBlank;
    }
}
