/*
 * Stateless shared function that reads confirmationRes() from each AuthSignInViewModel.
 * AuthSignInPresenter uses it to project the confirmation text resource.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

final class ConfirmationResMapper implements Function {
    private static final ConfirmationResMapper instance = new ConfirmationResMapper();

    private ConfirmationResMapper() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return ((AuthSignInViewModel) obj).confirmationRes();
    }
}
