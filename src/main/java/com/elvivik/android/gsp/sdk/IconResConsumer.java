/*
 * Rx consumer bound to one AuthSignInDialog. It casts each value to an Integer drawable resource
 * id and sets it as the dialog's icon image.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class IconResConsumer implements Consumer {
    private final AuthSignInDialog dialog;

    private IconResConsumer(AuthSignInDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer create(AuthSignInDialog dialog) {
        return new IconResConsumer(dialog);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.setIcon(this.dialog, (Integer) obj);
    }
}
