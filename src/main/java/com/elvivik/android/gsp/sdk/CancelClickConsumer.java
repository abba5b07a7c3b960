/*
 * Rx consumer bound to one AuthSignInDialog that dismisses that dialog on every value it receives,
 * whatever the value is. The dialog subscribes it to cancel-button clicks.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class CancelClickConsumer implements Consumer {
    private final AuthSignInDialog dialog;

    private CancelClickConsumer(AuthSignInDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer create(AuthSignInDialog dialog) {
        return new CancelClickConsumer(dialog);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.dismissDialog(this.dialog, obj);
    }
}
