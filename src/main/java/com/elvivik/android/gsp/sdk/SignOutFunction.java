package com.elvivik.android.gsp.sdk;

final class SignOutFunction implements c.b.d.h_2 {

    private final AuthManager authManager;

    private SignOutFunction(final AuthManager authManager) {
        this.authManager = authManager;
    }

    public static c.b.d.h_2 create(final AuthManager authManager) {
        return new SignOutFunction(authManager);
    }

    @Override
    public final Object apply(final Object p1) throws Exception {
        // Input must be a d_2 instance; the handler's result is returned unchanged.
        return AuthManager.handleSignOutResult(authManager, (net.openid.appauth.d_2) p1);
    }
}
