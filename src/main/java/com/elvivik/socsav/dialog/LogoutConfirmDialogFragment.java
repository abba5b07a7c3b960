/*
 * Asks the user to confirm logging out. The positive button posts a FlagHolder carrying false on
 * the app event bus, and the fragment does nothing else on confirm. The negative button only
 * closes the dialog. showLogoutDialog shows at most one copy at a time by checking for its tag
 * first.
 */
package com.elvivik.socsav.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.FlagHolder;

public class LogoutConfirmDialogFragment extends DialogFragment {
    private static final String TAG = LogoutConfirmDialogFragment.class.getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The payload is just the false flag. which is not read, so any button with this
                // listener posts the same event.
                SocialSavingsApplication.getAppComponent().getEventBus().post(new FlagHolder(false));
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_confirm_title_account_logout)
                .setMessage(R.string.settings_confirm_message_account_logout)
                .setPositiveButton(R.string.settings_account_logout_yes, logoutListener)
                .setNegativeButton(R.string.settings_cancel, null);

        return builder.create();
    }

    public static void showLogoutDialog(FragmentManager fragmentManager) {
        // A call while a dialog with this tag exists is ignored.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        LogoutConfirmDialogFragment dialogFragment = new LogoutConfirmDialogFragment();
        dialogFragment.show(fragmentManager, TAG);
    }
}
