/*
 * Shared stateless error consumer for the getKey fetch in AuthSignInPresenter. It hands each
 * Throwable to ignoreError, which returns without doing anything.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Consumer;

final class GetKeyErrorConsumer implements Consumer {
    private static final GetKeyErrorConsumer instance = new GetKeyErrorConsumer();

    private GetKeyErrorConsumer() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthSignInPresenter.ignoreError((Throwable) obj);
    }
}
