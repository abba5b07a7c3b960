package com.elvivik.android.gsp.sdk;

/**
 * Unlike TokenExchangeListener it carries no auth state; only the emitter is passed along with the
 * result.
 */
final class TokenRequestListener implements net.openid.appauth.h_2.b_2 {

    private final AuthManager authManager;
    private final c.b.j.d_2 emitter;

    private TokenRequestListener(final AuthManager authManager,
                         final c.b.j.d_2 emitter) {
        this.authManager = authManager;
        this.emitter = emitter;
    }

    public static net.openid.appauth.h_2.b_2 create(final AuthManager authManager,
                                                      final c.b.j.d_2 emitter) {
        return new TokenRequestListener(authManager, emitter);
    }

    @Override
    public final void onTokenRequestCompleted(final net.openid.appauth.w _response,
                                               final net.openid.appauth.e_2 _ex) {
        // Response and exception go on as received, unchecked.
        AuthManager.handleTokenResponse(authManager, emitter, _response, _ex);
    }
}
