/*
 * Each TokenRequest that reaches apply is handed, with the captured manager and context, to
 * performBiometricsTokenRequest. Its return value becomes the mapped item. Any other input type
 * throws ClassCastException.
 */
package com.elvivik.android.gsp.sdk;

import android.content.Context;

/**
 * Binds an AuthManager and Context so AuthManager.performBiometricsTokenRequest can run as a
 * one-argument function.
 */
final class ContextBiometricsFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;
    /**
     * Held by strong reference for as long as this function object is reachable.
     */
    private final Context context;

    private ContextBiometricsFunction(final AuthManager authManager,
                                      final Context context) {
        this.authManager = authManager;
        this.context = context;
    }

    public static io.reactivex.functions.Function create(final AuthManager authManager,
                                        final Context context) {
        return new ContextBiometricsFunction(authManager, context);
    }

    @Override
    public final Object apply(final Object tokenRequest) throws Exception {
        return AuthManager.performBiometricsTokenRequest(authManager, context, (net.openid.appauth.TokenRequest) tokenRequest);
    }
}
