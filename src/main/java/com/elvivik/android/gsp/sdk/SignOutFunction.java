/*
 * Maps an AuthState through AuthManager.invalidateSession on the captured manager. Unlike
 * SignOutAction, it takes an input value and yields the handler's result as the next item.
 */
package com.elvivik.android.gsp.sdk;

final class SignOutFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;

    private SignOutFunction(final AuthManager authManager) {
        this.authManager = authManager;
    }

    public static io.reactivex.functions.Function create(final AuthManager authManager) {
        return new SignOutFunction(authManager);
    }

    @Override
    public final Object apply(final Object authState) throws Exception {
        // Input must be an AuthState instance; the handler's result is returned unchanged.
        return AuthManager.invalidateSession(authManager, (net.openid.appauth.AuthState) authState);
    }
}
