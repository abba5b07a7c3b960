/*
 * Bridges AppAuth's token callback to AuthManager. When a token request finishes, the response and
 * the exception are forwarded to handleTokenExchangeResult, together with the manager, subject and
 * AuthState captured at creation. Deciding between success and failure is left to that method.
 */
package com.elvivik.android.gsp.sdk;

final class TokenExchangeListener implements net.openid.appauth.AuthorizationService.TokenResponseCallback {

    private final AuthManager authManager;
    private final io.reactivex.subjects.Subject emitter;
    private final net.openid.appauth.AuthState authState;

    private TokenExchangeListener(
            final AuthManager authManager,
            final io.reactivex.subjects.Subject emitter,
            final net.openid.appauth.AuthState authState) {
        this.authManager = authManager;
        this.emitter = emitter;
        this.authState = authState;
    }

    public static net.openid.appauth.AuthorizationService.TokenResponseCallback create(
            final AuthManager authManager,
            final io.reactivex.subjects.Subject emitter,
            final net.openid.appauth.AuthState authState) {
        return new TokenExchangeListener(authManager, emitter, authState);
    }

    /**
     * Both arguments are passed on as received, nulls included. The AuthState used is the one
     * fixed by create, not one taken from the response.
     */
    @Override
    public final void onTokenRequestCompleted(
            final net.openid.appauth.TokenResponse _response,
            final net.openid.appauth.AuthorizationException _ex) {
        AuthManager.handleTokenExchangeResult(
                authManager, emitter, authState, _response, _ex);
    }
}
