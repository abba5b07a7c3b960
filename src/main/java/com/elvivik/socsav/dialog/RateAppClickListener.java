package com.elvivik.socsav.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/* package */ final class RateAppClickListener implements DialogInterface.OnClickListener {

    private final RateAppDialogFragment dialogFragment;

    private RateAppClickListener(RateAppDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public static DialogInterface.OnClickListener create(RateAppDialogFragment dialogFragment) {
        return new RateAppClickListener(dialogFragment);
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // which is not read, so any button given this listener opens the same page.
        Uri uri = Uri.parse("market://details?id=com.elvivik.socsav");
        try {
            dialogFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app on this device can open the store listing.
        }
    }
}
