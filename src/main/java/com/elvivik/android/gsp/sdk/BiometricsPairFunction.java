/*
 * Maps each android.util.Pair it receives, with the AuthManager and token captured at creation,
 * through AuthManager.buildBiometricsRequest, and emits that method's result. Input other than a
 * Pair throws ClassCastException. The Pair is raw, so its element types are left to that method.
 */
package com.elvivik.android.gsp.sdk;

import android.util.Pair;

final class BiometricsPairFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;
    private final String token;

    private BiometricsPairFunction(final AuthManager authManager, final String token) {
        this.authManager = authManager;
        this.token = token;
    }

    public static io.reactivex.functions.Function create(final AuthManager authManager, final String token) {
        return new BiometricsPairFunction(authManager, token);
    }

    @Override
    public final Object apply(final Object keyPair) throws Exception {
        return AuthManager.buildBiometricsRequest(authManager, token, (Pair) keyPair);
    }
}
