/*
 * Shared consumer that passes each value to AuthSignInDialog.doNothing, which ignores it. The
 * dialog subscribes it to approve-button clicks.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    private static final NoOpConsumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInDialog.doNothing(obj);
    }
}
