/*
 * Shows one indeterminate progress dialog per FragmentManager under the tag ProgressDialog, and
 * removes it again by the same tag. show builds the fragment with cancelable set to true and no
 * message key, so onCreateDialog falls back to the content_loading string.
 */
package com.elvivik.socsav.loading;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.elvivik.socsav.R;

public final class ProgressDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // getArguments() must be non-null here; show always sets a bundle before showing the
        // fragment.
        final boolean isCancelable = getArguments().getBoolean("key_cancelable");
        final int loadingMessage =
                getArguments().getInt("key_loading_message_res_id", R.string.content_loading);
        final String loadingString = getActivity().getString(loadingMessage);
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(loadingString);
        dialog.setIndeterminate(true);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        // Cancelability is applied to both the dialog and the fragment, so back presses and
        // outside touches follow the same flag.
        setCancelable(isCancelable);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // Consumes only the first search-key event (repeat count 0), so that press goes no
                // further; every other key, including repeats, is left to the dialog.
                return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;

            }
        });
        return dialog;
    }

    public static void show(final FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag("ProgressDialog") == null) {
            final DialogFragment fragment = new ProgressDialogFragment();
            final Bundle args = new Bundle();
            args.putBoolean("key_cancelable", true);
            fragment.setArguments(args);
            fragment.show(fragmentManager, "ProgressDialog");
        }
    }

    public static void dismiss(final FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            final ProgressDialogFragment fragment =
                    (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialog");
            if (fragment != null) {
                fragment.dismiss();
            }
        }
    }
}
