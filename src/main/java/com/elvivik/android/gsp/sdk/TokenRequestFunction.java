package com.elvivik.android.gsp.sdk;

/**
 * Captures the request and emitter at creation, so every apply call reports to that same emitter.
 */
final class TokenRequestFunction implements c.b.d.h_2 {

    private final AuthManager authManager;
    private final net.openid.appauth.v authRequest;
    private final c.b.j.d_2 emitter;

    private TokenRequestFunction(final AuthManager authManager,
                                 final net.openid.appauth.v authRequest,
                                 final c.b.j.d_2 emitter) {
        this.authManager = authManager;
        this.authRequest = authRequest;
        this.emitter = emitter;
    }

    public static c.b.d.h_2 create(
            final AuthManager authManager,
            final net.openid.appauth.v authRequest,
            final c.b.j.d_2 emitter) {
        return new TokenRequestFunction(authManager, authRequest, emitter);
    }

    @Override
    public final Object apply(final Object p1) throws Exception {
        // Input must be an h_2 instance; any other type throws ClassCastException.
        return AuthManager.handleTokenRequestResult(authManager, authRequest, emitter, (net.openid.appauth.h_2) p1);
    }
}
