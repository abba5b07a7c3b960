package com.elvivik.android.gsp.sdk;

import android.content.Context;

/**
 * Binds AuthManager and Context so handleRefreshResult can run as a one-argument function.
 */
final class RefreshTokenFunction implements c.b.d.h_2 {

    private final AuthManager authManager;
    private final Context context;

    private RefreshTokenFunction(final AuthManager authManager,
                                 final Context context) {
        this.authManager = authManager;
        this.context = context;
    }

    public static c.b.d.h_2 create(final AuthManager authManager,
                    final Context context) {
        return new RefreshTokenFunction(authManager, context);
    }

    @Override
    public final Object apply(final Object p1) throws Exception {
        // Input must be a d_2 instance; any other type throws ClassCastException.
        return AuthManager.handleRefreshResult(authManager, context, (net.openid.appauth.d_2) p1);
    }
}
