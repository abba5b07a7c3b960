/*
 * Listens for key events on the migration success screen and, when the back key is released, calls
 * signInWithTarget(false) on the hosting login activity and consumes only that event.
 */
package com.elvivik.socsav.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.elvivik.socsav.activity.LoginActivity;

final class MigrationSuccessKeyListener implements View.OnKeyListener {

    private final MigrationSuccessFragment fragment;

    @Override
    public final boolean onKey(
            View v,
            int keyCode, KeyEvent event
    ) {
        MigrationSuccessFragment migrationSuccessFragment = fragment;

        // Only the back key's ACTION_UP is consumed; ACTION_DOWN and every other key return false
        // so default handling still runs, and a host that is not a LoginActivity throws
        // ClassCastException.
        boolean consumed = false;

        // on back key release, hand control back to the login activity
        if(keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            ((LoginActivity)migrationSuccessFragment.getActivity()).signInWithTarget(false);
            consumed = true;
        }
        return consumed;
    }
    private MigrationSuccessKeyListener(MigrationSuccessFragment fragment) {
        this.fragment = fragment;
    }
    public static View.OnKeyListener createKeyListener(MigrationSuccessFragment fragment) {
        return new MigrationSuccessKeyListener(fragment);
    }
}
