package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

/**
 * Sets each text resource on the bound dialog's confirmation view. confirmationRes() already
 * delivers on the main thread.
 */
final /* synthetic */ class ConfirmationResConsumer implements Consumer {
    private final AuthSignInDialog arg$1;

    private ConfirmationResConsumer(AuthSignInDialog arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(AuthSignInDialog arg$1) {
        return new ConfirmationResConsumer(arg$1);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.setConfirmationText(this.arg$1, (Integer) obj);
    }
}
