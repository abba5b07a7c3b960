/*
 * Shows a confirmation built from a LoginResponse that lets the user continue into LoginActivity's
 * sign-in or account-creation step, or back out. showLoginDialog stores the response and a
 * create-account flag in the arguments, and onCreate injects dependencies and reads them back.
 * onCreateDialog picks the title and body, labels both buttons from the response's
 * existing-account flag, and routes both buttons through one listener. The positive button, the
 * negative button and the back key each dismiss the shared progress dialog before closing this
 * one.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.Toasts;

import org.greenrobot.eventbus.EventBus;

public class LoginConfirmDialogFragment extends DialogFragment {
    /**
     * Serves as both the show tag and the key for the duplicate check in showLoginDialog.
     */
    private static final String TAG = LoginConfirmDialogFragment.class.getSimpleName();
    /**
     * Argument keys: showLoginDialog writes them and onCreate reads them.
     */
    private static final String KEY_LOGIN_RESPONSE = "keyLoginResponse";
    private static final String KEY_IS_CREATE_ACCOUNT = "keyIsCreateAccount";
    /**
     * Chooses between the merge-suggest text and the plain title and body.
     */
    private boolean isCreateAccount;
    private LoginResponse loginResponse;

    /**
     * These three fields are filled by the members injector when onCreate calls inject.
     */
    LoginSession loginSession;
    CartwheelService cartwheelApi;
    EventBus eventBus;

    public LoginConfirmDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);

        Bundle args = getArguments();
        // With the false default, a bundle without the key behaves as a sign-in rather than an
        // account creation.
        isCreateAccount = args.getBoolean(KEY_IS_CREATE_ACCOUNT, false);
        loginResponse = args.getParcelable(KEY_LOGIN_RESPONSE);
        if(loginResponse == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // One listener serves both buttons and branches on which. Any index other than positive or
        // negative shows the no-network toast.
        DialogInterface.OnClickListener loginClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ProgressDialogHelper.dismiss();
                        dialog.dismiss();
                        // The cast means the host must be a LoginActivity, or a ClassCastException
                        // follows. An existing account leads to the activity's sign-in method,
                        // otherwise to its create-account method; both get false.
                        if (loginResponse.isExistingTargetAccount) {
                            ((LoginActivity) getActivity()).signInWithTarget(false);
                        } else {
                            ((LoginActivity) getActivity()).createTargetAccount(false);
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        ProgressDialogHelper.dismiss();
                        // Called statically on the class, not on the injected loginSession field.
                        LoginSession.cancelLogin();
                        dialog.dismiss();
                        break;

                    default:
                        Toasts.showNoNetworkError();
                        break;
                }
            }
        };

        String title, body;
        // Example: when isCreateAccount is true, mergeSuggestTitle and mergeSuggestBody supply the
        // text; when it is false, title and body do.
        if(isCreateAccount) {
            title = loginResponse.mergeSuggestTitle;
            body = loginResponse.mergeSuggestBody;
        } else {
            title = loginResponse.title;
            body = loginResponse.body;
        }

        // With an existing account the buttons read sign-in-with-existing and cancel; otherwise
        // they read create-new and try-again. The same listener handles both wordings.
        builder.setTitle(title)
                .setMessage(body)
                .setPositiveButton(loginResponse.isExistingTargetAccount ?
                        getString(R.string.sign_in_with_existing_account) : getString(R.string.create_new_account), loginClickListener)
                .setNegativeButton(loginResponse.isExistingTargetAccount ?
                        getString(R.string.cancel) : getString(R.string.try_again), loginClickListener)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on a key-up that was not canceled runs the clean-up once per
                        // full back press. Returning true then consumes it, so the dialog's own
                        // back handling does not also run.
                        boolean handled = false;
                        // if back button press, cancel dialog
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                                && !event.isCanceled()) {
                            LoginSession.cancelLogin();
                            ProgressDialogHelper.dismiss();
                            dialog.dismiss();
                            handled = true;
                        }
                        // False for every other key leaves it to the dialog's default handling.
                        return handled;
                    }
                });

        final Dialog dialog = builder.create();
        // A touch outside the dialog does not close it, so only the two buttons and the back
        // handler can.
        dialog.setCanceledOnTouchOutside(false);

        // AlertDialog buttons can be looked up only once the dialog exists, so changing one's
        // visibility waits for onShow.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // Hide the dialog's button when the account being created already exists.
                if (isCreateAccount && loginResponse.isExistingTargetAccount) {
                    ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
                }
            }
        });

        return dialog;
    }

    public static void showLoginDialog(FragmentManager fragmentManager, LoginResponse loginResponse) {
        // A second call while one dialog is showing is ignored, and the first response stays on
        // screen.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        LoginConfirmDialogFragment dialogFragment = new LoginConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_LOGIN_RESPONSE, loginResponse);
        // Dialogs opened through this method always take the plain title and body, because the
        // flag is written as false.
        args.putBoolean(KEY_IS_CREATE_ACCOUNT, false);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, TAG);
    }
}
