/*
 * Forwards AppAuth's token-request completion to AuthManager.handleTokenResponse, passing the
 * response and exception as received along with the manager and subject fixed at creation. Unlike
 * TokenExchangeListener, it carries no AuthState.
 */
package com.elvivik.android.gsp.sdk;

final class TokenRequestListener implements net.openid.appauth.AuthorizationService.TokenResponseCallback {

    private final AuthManager authManager;
    private final io.reactivex.subjects.Subject emitter;

    private TokenRequestListener(final AuthManager authManager,
                         final io.reactivex.subjects.Subject emitter) {
        this.authManager = authManager;
        this.emitter = emitter;
    }

    public static net.openid.appauth.AuthorizationService.TokenResponseCallback create(final AuthManager authManager,
                                                      final io.reactivex.subjects.Subject emitter) {
        return new TokenRequestListener(authManager, emitter);
    }

    /**
     * Nothing is checked here; both arguments go through unchanged, nulls included, and
     * handleTokenResponse decides which case applies.
     */
    @Override
    public final void onTokenRequestCompleted(final net.openid.appauth.TokenResponse _response,
                                               final net.openid.appauth.AuthorizationException _ex) {
        AuthManager.handleTokenResponse(authManager, emitter, _response, _ex);
    }
}
