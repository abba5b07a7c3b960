/*
 * Stateless shared function that reads iconRes() from each AuthSignInViewModel, feeding
 * AuthSignInPresenter.iconRes().
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

final class IconResMapper implements Function {
    private static final IconResMapper instance = new IconResMapper();

    private IconResMapper() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return ((AuthSignInViewModel) obj).iconRes();
    }
}
