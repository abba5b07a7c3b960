package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

/**
 * Stores each emitted AuthSignInViewModel in the bound dialog's vm field through setViewModel.
 */
final /* synthetic */ class ViewModelConsumer2 implements Consumer {
    private final AuthSignInDialog arg$1;

    private ViewModelConsumer2(AuthSignInDialog arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(AuthSignInDialog arg$1) {
        return new ViewModelConsumer2(arg$1);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.setViewModel(this.arg$1, (AuthSignInViewModel) obj);
    }
}
