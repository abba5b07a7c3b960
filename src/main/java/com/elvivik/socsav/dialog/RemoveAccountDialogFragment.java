/*
 * Confirms removal of a linked account passed in through showRemoveDialog. onCreate injects
 * dependencies and reads the Account from the arguments, and onCreateDialog takes its title and
 * message from that account's removeAccount texts. On Remove, an AsyncTask fetches an auth token
 * off the main thread and stores it on the shared loginSession. Its onPostExecute then builds a
 * RemoveAccountRequestBody and runs a RemoveAccountTask wrapped in a SessionRefreshTask. Cancel
 * and the back key only close the dialog.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.RemoveAccountTask;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.Toasts;

import java.util.UUID;

public final class RemoveAccountDialogFragment extends DialogFragment {
    /**
     * Argument key written by showRemoveDialog and read in onCreate.
     */
    private static final String KEY_ACCOUNT = "keyAccount";
    private Account account;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute on the main
     * thread.
     */
    private String token;
    /**
     * The three fields below are filled by the injector in onCreate.
     */
    Model model;
    LoginSession loginSession;
    CartwheelService cartwheelApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);

        Bundle args = getArguments();
        account = args.getParcelable(KEY_ACCOUNT);
        if(account == null) {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_POSITIVE:
                        // Removal runs only when the network is connected and the account type
                        // equals GGL, ignoring case. Without a network the no-network toast shows;
                        // otherwise Remove does nothing more.
                        if (SocialSavingsApplication.isNetworkConnected() &&
                                account.type.equalsIgnoreCase("GGL")) {

                            // Set before the task starts, so the session already holds this email
                            // when fetchAuthToken runs.
                            loginSession.accountEmail = account.email;
                            // doInBackground runs off the main thread and onPostExecute on it, so
                            // the removal task is created and started from the main thread once
                            // the token is available.
                            new AsyncTask() {
                                @Override
                                protected final Object doInBackground(Object[] objects) {
                                    // The token is kept in the field as well as returned;
                                    // onPostExecute reads the field, not its argument.
                                    token = loginSession.fetchAuthToken();
                                    return token;
                                }

                                @Override
                                protected final void onPostExecute(Object o) {
                                    loginSession.authToken = token;

                                    // A random 64-bit value from a fresh UUID's low half, passed
                                    // to RemoveAccountTask with each removal.
                                    long leastSignificantBits = UUID.randomUUID().getLeastSignificantBits();
                                    // Combines the account id, the token just fetched and the same
                                    // type string the branch tested.
                                    RemoveAccountRequestBody body = new RemoveAccountRequestBody(account.id, token, "GGL");
                                    SessionRefreshTask sessionRefreshTask =
                                            new SessionRefreshTask(new RemoveAccountTask(cartwheelApi, body, leastSignificantBits));
                                    sessionRefreshTask.execute();
                                }
                            }.execute();

                        } else if (!SocialSavingsApplication.isNetworkConnected()) {
                            Toasts.showNoNetworkError();
                        }
                        break;

                    default:
                        // Any button index other than Cancel or Remove shows the no-network toast.
                        Toasts.showNoNetworkError();
                }
            }
        };

        // The title and message come from the account object, and only the button labels come from
        // string resources.
        builder.setTitle(account.removeAccount.removeTitle)
                .setMessage(account.removeAccount.removeCopy)
                .setPositiveButton(R.string.remove, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // A completed back press only dismisses and is consumed. Unlike the login
                        // dialog, it does no session or progress-dialog clean-up.
                        boolean handled = false;
                        // if back button press, cancel dialog
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                                && !event.isCanceled()) {
                            dialog.dismiss();
                            handled = true;
                        }
                        return handled;
                    }
                });

        return builder.create();
    }

    /**
     * Asks to remove the account; the account travels in the arguments under KEY_ACCOUNT.
     */
    public static void showRemoveDialog(android.support.v4.app.FragmentManager fragmentManager, Account account) {
        // No tag lookup comes before show here, so each call adds another dialog under the
        // removeAccount tag.
        RemoveAccountDialogFragment dialogFragment = new RemoveAccountDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ACCOUNT, account);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, "removeAccount");
    }
}
