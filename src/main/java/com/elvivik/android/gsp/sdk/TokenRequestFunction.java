/*
 * Lets an AuthorizationService arriving in a stream perform a fixed token request. apply passes
 * that service to AuthManager.exchangeToken, along with the manager, TokenRequest and subject
 * captured at creation, and returns the result as the mapped item.
 */
package com.elvivik.android.gsp.sdk;

final class TokenRequestFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;
    /**
     * The same request object is reused on each apply, so every service received runs an identical
     * request.
     */
    private final net.openid.appauth.TokenRequest authRequest;
    /**
     * The same subject object is handed to exchangeToken on every call.
     */
    private final io.reactivex.subjects.Subject emitter;

    private TokenRequestFunction(final AuthManager authManager,
                                 final net.openid.appauth.TokenRequest authRequest,
                                 final io.reactivex.subjects.Subject emitter) {
        this.authManager = authManager;
        this.authRequest = authRequest;
        this.emitter = emitter;
    }

    public static io.reactivex.functions.Function create(
            final AuthManager authManager,
            final net.openid.appauth.TokenRequest authRequest,
            final io.reactivex.subjects.Subject emitter) {
        return new TokenRequestFunction(authManager, authRequest, emitter);
    }

    @Override
    public final Object apply(final Object authorizationService) throws Exception {
        // Input must be an AuthorizationService instance; any other type throws ClassCastException.
        return AuthManager.exchangeToken(authManager, authRequest, emitter, (net.openid.appauth.AuthorizationService) authorizationService);
    }
}
