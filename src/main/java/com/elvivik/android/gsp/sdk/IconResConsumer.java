package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

/**
 * Applies each icon resource id to the bound dialog's image. iconRes() already delivers on the
 * main thread.
 */
final /* synthetic */ class IconResConsumer implements Consumer {
    private final AuthSignInDialog arg$1;

    private IconResConsumer(AuthSignInDialog arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(AuthSignInDialog arg$1) {
        return new IconResConsumer(arg$1);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.setIcon(this.arg$1, (Integer) obj);
    }
}
