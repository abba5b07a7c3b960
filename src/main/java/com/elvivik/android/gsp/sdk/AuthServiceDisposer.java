/*
 * A shared stateless consumer that disposes each AppAuth AuthorizationService it receives. Any
 * other input type throws ClassCastException.
 */
package com.elvivik.android.gsp.sdk;

final class AuthServiceDisposer implements io.reactivex.functions.Consumer {

    private static final AuthServiceDisposer INSTANCE = new AuthServiceDisposer();

    private AuthServiceDisposer() {

    }

    public static io.reactivex.functions.Consumer create() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object _service) {
        ((net.openid.appauth.AuthorizationService) _service).dispose();
    }
}
