/*
 * Rx consumer bound to one AuthSignInDialog. It casts each value to an Integer string resource id
 * and sets the confirmation text from it, and a non-Integer value throws ClassCastException.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class ConfirmationResConsumer implements Consumer {
    private final AuthSignInDialog dialog;

    private ConfirmationResConsumer(AuthSignInDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer create(AuthSignInDialog dialog) {
        return new ConfirmationResConsumer(dialog);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.setConfirmationText(this.dialog, (Integer) obj);
    }
}
