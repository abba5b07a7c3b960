package com.elvivik.android.gsp.sdk;

/**
 * The completion result goes to AuthManager.handleTokenExchangeResult together with the emitter
 * and authState captured at creation.
 */
final class TokenExchangeListener implements net.openid.appauth.h_2.b_2 {

    private final AuthManager authManager;
    private final c.b.j.d_2 emitter;
    private final net.openid.appauth.d_2 authState;

    private TokenExchangeListener(
            final AuthManager authManager,
            final c.b.j.d_2 emitter,
            final net.openid.appauth.d_2 authState) {
        this.authManager = authManager;
        this.emitter = emitter;
        this.authState = authState;
    }

    public static net.openid.appauth.h_2.b_2 create(
            final AuthManager authManager,
            final c.b.j.d_2 emitter,
            final net.openid.appauth.d_2 authState) {
        return new TokenExchangeListener(authManager, emitter, authState);
    }

    @Override
    public final void onTokenRequestCompleted(
            final net.openid.appauth.w _response,
            final net.openid.appauth.e_2 _ex) {
        // Response and exception are forwarded as received, with no check on which is set.
        AuthManager.handleTokenExchangeResult(
                authManager, emitter, authState, _response, _ex);
    }
}
