/*
 * Shared stateless error consumer that hands each Throwable to AuthOptInPresenter.ignoreError. A
 * value that is not a Throwable fails the cast with ClassCastException.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    private static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthOptInPresenter.ignoreError((Throwable) obj);
    }
}
