/*
 * Rx consumer bound to one AuthSignInDialog that passes each RxFingerprint decryption result to
 * AuthSignInDialog.onFingerprintResult. A value of another type throws ClassCastException before
 * the dialog sees it.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class FingerprintResultConsumer implements Consumer {
    private final AuthSignInDialog dialog;

    private FingerprintResultConsumer(AuthSignInDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer create(AuthSignInDialog dialog) {
        return new FingerprintResultConsumer(dialog);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.onFingerprintResult(this.dialog, (com.mtramin.rxfingerprint.data.FingerprintDecryptionResult) obj);
    }
}
