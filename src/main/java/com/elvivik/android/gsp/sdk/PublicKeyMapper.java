/*
 * Stateless shared function that turns each PublicKeyInfo from FingerprintApi.getKey() into a
 * SignInCommand through AuthSignInPresenter.toSignInCommand, always with false as the second
 * argument.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

final class PublicKeyMapper implements Function {
    private static final PublicKeyMapper instance = new PublicKeyMapper();

    private PublicKeyMapper() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return AuthSignInPresenter.toSignInCommand((PublicKeyInfo) obj);
    }
}
