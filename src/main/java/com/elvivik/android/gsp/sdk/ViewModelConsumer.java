/*
 * Rx consumer bound to one AuthSignInDialog that stores each emitted AuthSignInViewModel in the
 * dialog's vm field, replacing the previous model. The dialog subscribes it to
 * presenter.viewModel().
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class ViewModelConsumer implements Consumer {
    private final AuthSignInDialog dialog;

    private ViewModelConsumer(AuthSignInDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer create(AuthSignInDialog dialog) {
        return new ViewModelConsumer(dialog);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.setViewModel(this.dialog, (AuthSignInViewModel) obj);
    }
}
