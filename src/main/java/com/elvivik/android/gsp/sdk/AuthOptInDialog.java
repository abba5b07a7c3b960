/*
 * Shows a dialog asking the user to opt in to fingerprint sign-in. Cancel stores an opt-out.
 * Approve sends a token exchange body through the presenter, whose model stream yields a
 * biometrics token; any token other than the default is encrypted under the fingerprint-protected
 * RSA key through RxFingerprint. Only an AUTHENTICATED result stores the ciphertext and an opt-in
 * of true. Every subscription, including those made inside callbacks, goes into one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.elvivik.android.gsp.sdk;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public final class AuthOptInDialog extends DialogFragment {

    /**
     * KEY_GSP_ENCRYPTION is the key name passed to RxFingerprint. The other two keys are
     * preference keys for the encrypted token and the opt-in flag.
     */
    public static String KEY_GSP_ENCRYPTION = "key_gsp_encryption_key";
    public static String KEY_GSP_FINGERPRINT_TOKEN = "key_gsp_fingerprint_token";
    public static String KEY_DIALOG_OPT_IN = "key_gsp_dialog_opt_in";

    /**
     * Set by the inject call in onCreateDialog and needed before any other step there.
     */
    AuthOptInPresenter presenter;
    SharedPreferences preferences;
    private AuthOptInViewModel vm;
    /** Holds the dialog's subscriptions, which end with its view. */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The application object must implement AuthComponent, or this cast throws
        // ClassCastException.
        final AuthComponent rootActivity = (AuthComponent)getActivity().getApplication();
        rootActivity.inject(this);

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // No parent is passed, because the AlertDialog supplies the container for this view.
        final View view = inflater.inflate(R.layout.gsp_auth_fragment_dialog, null);
        final Button cancelButton = (Button) view.findViewById(R.id.gsp_dialog_cancel_button);
        final Button approveButton = (Button) view.findViewById(R.id.gsp_dialog_approve_button);

        compositeDisposable.add(com.jakewharton.rxbinding2.view.RxView.clicks(cancelButton).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(final Object o) throws Exception {
                storeOptInChoice(false);
            }
        }));

        // The starting model holds the default token, which the bioToken filter below drops, so
        // nothing is encrypted until a real token arrives.
        final AuthOptInViewModel source = AuthOptInViewModel
                .builder()
                .bioToken(AuthOptInViewModel.DEFAULT_TOKEN)
                .build();


        // source must run before viewModel() and bioToken(), because both read the stream it
        // assigns. The shared stream connects on its first subscriber, and the connection's
        // Disposable is handed to the consumer below so that it ends with the view.
        presenter.source(source,
                com.jakewharton.rxbinding2.view.RxView.clicks(approveButton)
                        .map(new io.reactivex.functions.Function<Object, TokenExchangeBody>() {
                            @Override
                            public TokenExchangeBody apply(final Object o) throws Exception {
                                // Every approve click maps to the same fixed request body.
                                return new TokenExchangeBody("accessToken", "deviceData", "keyAlias", new ClientCredentials("clientId", "clientSecret"));
                            }
                        }),
                new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(final io.reactivex.disposables.Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }
                });

        compositeDisposable.add(
                presenter.viewModel().subscribe(new io.reactivex.functions.Consumer<AuthOptInViewModel>() {
                    @Override
                    public void accept(final AuthOptInViewModel viewModel) throws Exception {
                        // Keeps the latest model. replay(1) hands the current model to this
                        // subscriber as soon as it subscribes.
                        vm = viewModel;
                    }
                }));

        compositeDisposable.add(
                presenter.bioToken()
                        .filter(new io.reactivex.functions.Predicate<String>() {
                            @Override
                            public boolean test(final String s) throws Exception {
                                // Drops both the initial model's token and the reset command that
                                // each fetch emits before its result.
                                return !s.equals(AuthOptInViewModel.DEFAULT_TOKEN);
                            }
                        })
                        .subscribe(new io.reactivex.functions.Consumer<String>() {
                            @Override
                            public void accept(final String token) throws Exception {
                                // Added to the same composite, so a pending fingerprint prompt is
                                // disposed together with the view.
                                compositeDisposable.add(com.mtramin.rxfingerprint.RxFingerprint.encrypt(com.mtramin.rxfingerprint.EncryptionMethod.RSA, getActivity(), KEY_GSP_ENCRYPTION, token)
                                        .subscribe(new io.reactivex.functions.Consumer<com.mtramin.rxfingerprint.data.FingerprintEncryptionResult>() {
                                            @Override
                                            public void accept(final com.mtramin.rxfingerprint.data.FingerprintEncryptionResult encryptionResult) throws Exception {
                                                // The token and the opt-in choice are stored only
                                                // when encryptionResult.getResult() equals AUTHENTICATED.
                                                // Any other result leaves both unchanged.
                                                if (encryptionResult.getResult() == com.mtramin.rxfingerprint.data.FingerprintResult.AUTHENTICATED) {
                                                    storeToken(encryptionResult.getEncrypted());
                                                    storeOptInChoice(true);
                                                }
                                            }
                                        }, new io.reactivex.functions.Consumer<Throwable>() {
                                            @Override
                                            public void accept(final Throwable error) {
                                                // A failed encryption, such as one with no
                                                // fingerprint enrolled, also leaves both unchanged.
                                            }
                                        }));
                            }
                        }));

        // The dialog's only content and buttons come from the inflated layout.
        return new android.support.v7.app.AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every subscription but leaves the composite usable, so a new view created
        // later can add its own.
        compositeDisposable.clear();
    }

    private void storeToken(final String token) {
        preferences.edit().putString(KEY_GSP_FINGERPRINT_TOKEN, token).apply();
    }

    private void storeOptInChoice(final boolean optedIn) {
        preferences.edit().putBoolean(KEY_DIALOG_OPT_IN, optedIn).apply();
    }

    private boolean isOptedIn() {
        // Reads false until a choice has been stored.
        return preferences.getBoolean(KEY_DIALOG_OPT_IN, false);
    }
}
