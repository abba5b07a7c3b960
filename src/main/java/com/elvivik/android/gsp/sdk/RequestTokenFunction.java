package com.elvivik.android.gsp.sdk;

import android.content.Context;

/**
 * Same shape as RefreshTokenFunction but delegates to handleRequestTokenResult instead.
 */
final class RequestTokenFunction implements c.b.d.h_2 {

    private final AuthManager authManager;
    private final Context context;

    private RequestTokenFunction(final AuthManager authManager,
                                 final Context context) {
        this.authManager = authManager;
        this.context = context;
    }

    public static c.b.d.h_2 create(final AuthManager authManager,
                    final Context context) {
        return new RequestTokenFunction(authManager, context);
    }

    @Override
    public final Object apply(final Object p1) throws Exception {
        // A non-d_2 input throws ClassCastException.
        return AuthManager.handleRequestTokenResult(authManager, context, (net.openid.appauth.d_2) p1);
    }
}
