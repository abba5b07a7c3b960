/*
 * Shows a fingerprint sign-in dialog and connects it to AuthSignInPresenter. onCreateDialog
 * injects the preferences and presenter fields and seeds the presenter with a view model and the
 * getKeySubject stream. It binds the presenter's outputs to the icon and text views, then calls
 * onViewCreated, which reads the stored encrypted token and starts RxFingerprint decryption. An
 * authenticated fingerprint pushes true into getKeySubject, which makes the presenter fetch a key
 * and fold the result into the view model. The cancel button dismisses the dialog.
 */
package com.elvivik.android.gsp.sdk;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.mtramin.rxfingerprint.data.FingerprintResult;
import io.reactivex.disposables.CompositeDisposable;

public final class AuthSignInDialog extends DialogFragment {
    private static String KEY_GSP_ENCRYPTION = "key_gsp_encryption_key";
    private static String KEY_GSP_FINGERPRINT_TOKEN = "key_gsp_fingerprint_token";
    TextView confirmationTextView;
    ImageView iconImageView;
    /**
     * A PublishSubject delivers only values sent after a subscriber attaches. The presenter's
     * stream attaches when viewModel() is subscribed in onCreateDialog, before onViewCreated
     * starts decryption, so an early fingerprint result is not lost.
     */
    io.reactivex.subjects.PublishSubject<Boolean> getKeySubject = io.reactivex.subjects.PublishSubject.create();
    SharedPreferences preferences;
    AuthSignInPresenter presenter;
    private AuthSignInViewModel vm;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ((AuthComponent) getActivity().getApplication()).inject(this);
        View authSignInLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gsp_opt_in_dialog_layout, null);
        this.iconImageView = (ImageView) authSignInLayout.findViewById(R.id.gsp_sign_in_dialog_fingerprint_image);
        this.confirmationTextView = (TextView) authSignInLayout.findViewById(R.id.gsp_sign_in_dialog_content_main);
        Button confirmButton = (Button) authSignInLayout.findViewById(R.id.gsp_dialog_approve_button);
        com.jakewharton.rxbinding2.view.RxView.clicks((Button) authSignInLayout.findViewById(R.id.gsp_dialog_cancel_button)).subscribe(CancelClickConsumer.create(this));
        com.jakewharton.rxbinding2.view.RxView.clicks(confirmButton).subscribe(NoOpConsumer.create());
        CompositeDisposable disposables = new CompositeDisposable();
        AuthSignInViewModel model = AuthSignInViewModel.builder().confirmationRes(R.string.gsp_dialog_sensor_instructions).iconRes(R.drawable.gsp_icon_fingerprint_default).build();
        // source must run before viewModel(), iconRes() or confirmationRes(), because they read
        // the stream that source builds, and until then that stream is null. The connection's
        // Disposable goes into the local composite through DisposableAdder.
        this.presenter.source(model, this.getKeySubject, DisposableAdder.create(disposables));
        // The first subscription connects the shared stream, and scan emits the seed at once.
        // iconRes and confirmationRes then receive the replayed seed, so the icon starts as
        // gsp_icon_fingerprint_default and the text as gsp_dialog_sensor_instructions.
        disposables.add(this.presenter.viewModel().subscribe(ViewModelConsumer.create(this)));
        disposables.add(this.presenter.iconRes().subscribe(IconResConsumer.create(this)));
        disposables.add(this.presenter.confirmationRes().subscribe(ConfirmationResConsumer.create(this)));
        onViewCreated(authSignInLayout, savedInstanceState);
        return new AlertDialog.Builder(getActivity()).setView(authSignInLayout).create();
    }

    static void dismissDialog(AuthSignInDialog authSignInDialog, Object o) throws Exception {
        authSignInDialog.dismiss();
    }

    static void doNothing(Object o) throws Exception {
    }

    static void setViewModel(AuthSignInDialog dialog, AuthSignInViewModel authSignInViewModel) throws Exception {
        dialog.vm = authSignInViewModel;
    }

    static void setIcon(AuthSignInDialog dialog, Integer resId) throws Exception {
        dialog.iconImageView.setImageResource(resId.intValue());
    }

    static void setConfirmationText(AuthSignInDialog dialog, Integer resId) throws Exception {
        dialog.confirmationTextView.setText(dialog.getText(resId.intValue()));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nothing is stored under this key, AuthOptInViewModel.DEFAULT_TOKEN is passed to
        // decrypt instead.
        String encryptedToken = this.preferences.getString(KEY_GSP_FINGERPRINT_TOKEN, AuthOptInViewModel.DEFAULT_TOKEN);
        com.mtramin.rxfingerprint.RxFingerprint.decrypt(com.mtramin.rxfingerprint.EncryptionMethod.RSA, getActivity(), KEY_GSP_ENCRYPTION, encryptedToken).subscribe(FingerprintResultConsumer.create(this), new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    static void onFingerprintResult(AuthSignInDialog dialog, com.mtramin.rxfingerprint.data.FingerprintDecryptionResult decryptionResult) throws Exception {
        // Only FingerprintResult.AUTHENTICATED pushes into getKeySubject. Every other outcome returns without
        // effect, and nothing here dismisses the dialog.
        switch (decryptionResult.getResult()) {
            case AUTHENTICATED:
                dialog.getKeySubject.onNext(true);
                return;
            default:
                return;
        }
    }
}
