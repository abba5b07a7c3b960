/*
 * Stateless shared function that reads key() from each AuthSignInViewModel.
 * AuthSignInPresenter.key() maps its view-model stream through it.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

final class KeyMapper implements Function {
    private static final KeyMapper instance = new KeyMapper();

    private KeyMapper() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return ((AuthSignInViewModel) obj).key();
    }
}
