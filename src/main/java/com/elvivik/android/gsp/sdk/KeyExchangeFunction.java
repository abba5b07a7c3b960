/*
 * Maps each PublicKeyInfo through AuthManager.encryptKeyInfo with the captured manager and emits
 * that method's result. Other input types throw ClassCastException.
 */
package com.elvivik.android.gsp.sdk;

final class KeyExchangeFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;

    private KeyExchangeFunction(final AuthManager authManager) {
        this.authManager = authManager;
    }

    public static io.reactivex.functions.Function create(final AuthManager authManager) {
        return new KeyExchangeFunction(authManager);
    }

    @Override
    public final Object apply(final Object keyInfo) throws Exception {
        return AuthManager.encryptKeyInfo(authManager, (PublicKeyInfo) keyInfo);
    }
}
