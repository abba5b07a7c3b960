/*
 * Builds an alert asking the user to rate the app. Decline only closes it, and accept hands the
 * click to RateAppClickListener, which opens the app's details page through this fragment.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

public final class RateAppDialogFragment extends DialogFragment {

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_body)
                .setNegativeButton(R.string.rate_app_decline, null)
                .setPositiveButton(R.string.rate_app_accept, RateAppClickListener.create(this))
                .create();
    }
}
