/*
 * Maps each AuthState from a stream to whatever AuthManager.resolveToken returns for it, using the
 * manager and context fixed when create was called.
 */
package com.elvivik.android.gsp.sdk;

import android.content.Context;

/**
 * Same shape as RefreshTokenFunction but delegates to resolveToken instead.
 */
final class RequestTokenFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;
    /**
     * Kept by strong reference for this object's whole lifetime.
     */
    private final Context context;

    private RequestTokenFunction(final AuthManager authManager,
                                 final Context context) {
        this.authManager = authManager;
        this.context = context;
    }

    public static io.reactivex.functions.Function create(final AuthManager authManager,
                    final Context context) {
        return new RequestTokenFunction(authManager, context);
    }

    /**
     * resolveToken's result is returned as the mapped item without further handling.
     */
    @Override
    public final Object apply(final Object authState) throws Exception {
        // A non-AuthState input throws ClassCastException.
        return AuthManager.resolveToken(authManager, context, (net.openid.appauth.AuthState) authState);
    }
}
