package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;

/**
 * Displays a response from the receipt scan to the user.
 */
public final class ScanReceiptDialog extends DialogFragment {

    /**
     * Set from the arguments in onCreate and read later in onCreateDialog, which the fragment
     * lifecycle always runs after onCreate.
     */
    private ScanReceiptResponse response;

    /**
     * Required constructor. Use {@link #newInstance(ScanReceiptResponse)} rather than this.
     */
    public ScanReceiptDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by newInstance. If the bare constructor is used, getArguments()
        // returns null and this line throws.
        response = getArguments().getParcelable("scanReceiptRespone");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // response must be non-null here because its header and message are read directly.
        return new AlertDialog.Builder(getContext())
                .setTitle(response.header)
                .setMessage(response.message)
                .setNegativeButton(R.string.button_ok, null)
                .create();
    }

    /**
     * Creates the dialog.
     *
     * @param response The ScanReceiptResponse, obviously.
     * @return The dialog.
     */
    public static ScanReceiptDialog newInstance(ScanReceiptResponse response) {
        ScanReceiptDialog dialog = new ScanReceiptDialog();

        Bundle args = new Bundle();
        // This key string must match the one read in onCreate character for character.
        args.putParcelable("scanReceiptRespone", response);
        dialog.setArguments(args);

        return dialog;
    }
}
