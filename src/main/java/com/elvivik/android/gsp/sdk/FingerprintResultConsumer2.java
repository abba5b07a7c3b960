package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

/**
 * Routes each decryption result to AuthSignInDialog.onFingerprintResult. An element of another
 * type throws ClassCastException at the cast.
 */
final /* synthetic */ class FingerprintResultConsumer2 implements Consumer {
    private final AuthSignInDialog arg$1;

    private FingerprintResultConsumer2(AuthSignInDialog arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(AuthSignInDialog arg$1) {
        return new FingerprintResultConsumer2(arg$1);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.onFingerprintResult(this.arg$1, (com.mtramin.rxfingerprint.data.FingerprintDecryptionResult) obj);
    }
}
