package com.elvivik.android.gsp.sdk;

final class KeyExchangeFunction implements c.b.d.h_2 {

    private final AuthManager authManager;

    private KeyExchangeFunction(final AuthManager authManager) {
        this.authManager = authManager;
    }

    public static c.b.d.h_2 create(final AuthManager authManager) {
        return new KeyExchangeFunction(authManager);
    }

    @Override
    public final Object apply(final Object p1) throws Exception {
        // Input must be a PublicKeyInfo, or the cast throws ClassCastException before the handler
        // runs.
        return AuthManager.handlePublicKeyInfo(authManager, (PublicKeyInfo) p1);
    }
}
