/*
 * Builds the alert that announces an app update. Cancel only closes the dialog, and the update
 * button hands the click to AppUpdateClickListener, which opens the details page through this
 * fragment.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

public final class AppUpdateDialogFragment extends DialogFragment {

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the negative button means pressing it just dismisses the dialog.
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_update_available_title)
                .setMessage(R.string.app_update_available_body)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.app_update_available_update, AppUpdateClickListener.create(this))
                .create();
    }
}
