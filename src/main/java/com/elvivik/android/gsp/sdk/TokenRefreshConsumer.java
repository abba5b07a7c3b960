package com.elvivik.android.gsp.sdk;

import android.content.Context;

/**
 * accept returns nothing, so results can only travel through the emitter captured at creation.
 */
final class TokenRefreshConsumer implements c.b.d.g_2 {

    private final AuthManager authManager;
    private final Context context;
    private final c.b.j.d_2 emitter;

    private TokenRefreshConsumer(
            final AuthManager authManager,
            final Context context,
            final c.b.j.d_2 emitter) {
        this.authManager = authManager;
        this.context = context;
        this.emitter = emitter;
    }

    public static c.b.d.g_2 create(
            final AuthManager authManager,
            final Context context,
            final c.b.j.d_2 emitter) {
        return new TokenRefreshConsumer(authManager, context, emitter);
    }

    @Override
    public final void accept(Object p1) throws Exception {
        // A non-d_2 input throws ClassCastException.
        AuthManager.handleAuthStateRefresh(authManager, context, emitter, (net.openid.appauth.d_2) p1);
    }
}
