/*
 * Tracks one progress dialog in a static field shared by the whole process. show first dismisses
 * any showing dialog, then builds a translucent dialog with the message in the custom_progress
 * layout, unless the context's activity is finishing.
 */
package com.elvivik.socsav.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;

public final class ProgressDialogHelper {
    /**
     * Holds the dialog from the last show call until a successful dismiss clears it.
     */
    private static Dialog progressDialog = null;

    public static void show(Context context, String message, boolean indeterminate) {
        dismiss();

        if (!isActivityFinishing(context)) {
            progressDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            if (!isActivityFinishing(context)) {
                View view = LayoutInflater.from(context).inflate(R.layout.custom_progress, null);
                progressDialog.setContentView(view);
                TextView messageView = (TextView) view.findViewById(R.id.customProgressMessage);
                messageView.setText(message);
            }
            // The indeterminate flag decides whether the back key can cancel the dialog.
            progressDialog.setCancelable(indeterminate);
            progressDialog.show();
        }
    }

    private static boolean isActivityFinishing(Context context) {
        // An Activity is checked directly, a ContextThemeWrapper is unwrapped one level, and any
        // other context counts as not finishing.
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        if (context instanceof ContextThemeWrapper) {
            Context wrappedContext = ((ContextThemeWrapper) context).getBaseContext();
            return wrappedContext instanceof Activity && ((Activity) wrappedContext).isFinishing();
        }
        return false;
    }

    public static void dismiss() {
        try {
            // Errors from dismiss are swallowed, and the field is cleared only after a dismiss
            // that succeeds.
            if (isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
