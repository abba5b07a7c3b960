package com.elvivik.socsav.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/* package */ final class AppUpdateClickListener implements DialogInterface.OnClickListener {

    private final AppUpdateDialogFragment dialogFragment;

    private AppUpdateClickListener(AppUpdateDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public static DialogInterface.OnClickListener create(AppUpdateDialogFragment dialogFragment) {
        return new AppUpdateClickListener(dialogFragment);
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        AppUpdateDialogFragment dialogFragment = this.dialogFragment;
        // The same URI is built on every click. The which argument is never read, so any button
        // given this listener opens the page.
        Uri uri = Uri.parse("market://details?id=com.elvivik.socsav");
        try {
            dialogFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app on this device can open the store listing.
        }
    }
}
