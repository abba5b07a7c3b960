/*
 * Hands each AuthState it receives, with the manager, context and subject fixed at creation, to
 * AuthManager.exchangeAuthCodeOnSuccess. As a Consumer it emits nothing itself; the subject is
 * passed along to that method.
 */
package com.elvivik.android.gsp.sdk;

import android.content.Context;

final class TokenRefreshConsumer implements io.reactivex.functions.Consumer {

    private final AuthManager authManager;
    private final Context context;
    /**
     * The same subject object is reused for every AuthState this consumer accepts.
     */
    private final io.reactivex.subjects.Subject emitter;

    private TokenRefreshConsumer(
            final AuthManager authManager,
            final Context context,
            final io.reactivex.subjects.Subject emitter) {
        this.authManager = authManager;
        this.context = context;
        this.emitter = emitter;
    }

    public static io.reactivex.functions.Consumer create(
            final AuthManager authManager,
            final Context context,
            final io.reactivex.subjects.Subject emitter) {
        return new TokenRefreshConsumer(authManager, context, emitter);
    }

    @Override
    public final void accept(Object authState) throws Exception {
        // A non-AuthState input throws ClassCastException.
        AuthManager.exchangeAuthCodeOnSuccess(authManager, context, emitter, (net.openid.appauth.AuthState) authState);
    }
}
