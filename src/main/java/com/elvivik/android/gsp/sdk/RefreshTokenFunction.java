package com.elvivik.android.gsp.sdk;

import android.content.Context;

/**
 * Binds AuthManager and Context so refreshToken can run as a one-argument function.
 */
final class RefreshTokenFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;
    private final Context context;

    private RefreshTokenFunction(final AuthManager authManager,
                                 final Context context) {
        this.authManager = authManager;
        this.context = context;
    }

    public static io.reactivex.functions.Function create(final AuthManager authManager,
                    final Context context) {
        return new RefreshTokenFunction(authManager, context);
    }

    @Override
    public final Object apply(final Object authState) throws Exception {
        // Input must be an AuthState instance; any other type throws ClassCastException.
        return AuthManager.refreshToken(authManager, context, (net.openid.appauth.AuthState) authState);
    }
}
