package com.elvivik.android.gsp.sdk;

final class AuthServiceDisposer implements c.b.d.g_2 {

    /**
     * Stateless, so every create call returns this one shared instance.
     */
    private static final AuthServiceDisposer INSTANCE = new AuthServiceDisposer();

    private AuthServiceDisposer() {

    }

    public static c.b.d.g_2 create() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object _service) {
        ((net.openid.appauth.h_2) _service).b();
    }
}
