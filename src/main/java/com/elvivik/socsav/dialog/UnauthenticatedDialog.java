/*
 * Shows a modal alert telling the user they are not authenticated, whose single positive button
 * dismisses it. showIfNotShown adds it under a fixed tag only when no fragment with that tag is
 * present, so repeated calls leave one dialog on screen.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.elvivik.socsav.R;

public class UnauthenticatedDialog extends DialogFragment {

    private static final String TAG = UnauthenticatedDialog.class.getSimpleName();

    public UnauthenticatedDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -1 is DialogInterface.BUTTON_POSITIVE, the only button set on this dialog.
                if (which == -1) {
                    dialog.dismiss();
                }
            }
        };
        builder.setTitle(R.string.unauthenticated_title)
                .setMessage(R.string.unauthenticated_message)
                .setPositiveButton(R.string.unauthenticated_button, listener)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acts only when the back key is released and the event was not canceled,
                        // then consumes it; other keys fall through to default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

        Dialog dialog = builder.create();
        // Keeps taps outside the dialog from closing it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showIfNotShown(FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) == null) {
            new UnauthenticatedDialog().show(manager, TAG);
            // Commits the add at once, so a call right after this one finds the tag and shows no
            // second dialog.
            manager.executePendingTransactions();
        }
    }

}
