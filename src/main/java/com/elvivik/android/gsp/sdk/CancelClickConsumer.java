package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

/**
 * Dismisses the bound dialog on each cancel event. The event value itself is ignored.
 */
final /* synthetic */ class CancelClickConsumer implements Consumer {
    private final AuthSignInDialog arg$1;

    private CancelClickConsumer(AuthSignInDialog arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(AuthSignInDialog arg$1) {
        return new CancelClickConsumer(arg$1);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.dismissDialog(this.arg$1, obj);
    }
}
