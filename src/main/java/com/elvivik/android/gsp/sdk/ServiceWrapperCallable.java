package com.elvivik.android.gsp.sdk;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Defers AuthManager.createAuthorizationService until call(), so the wrapper is built each time the
 * callable runs, not at creation.
 */
final class ServiceWrapperCallable implements Callable {

    private final AuthManager authManager;
    private final Context context;

    private ServiceWrapperCallable(final AuthManager authManager,
                                   final Context context) {
        this.authManager = authManager;
        this.context = context;
    }

    public static Callable create(final AuthManager authManager,
                                    final Context context) {
        return new ServiceWrapperCallable(authManager, context);
    }

    @Override
    public final Object call() throws Exception {
        return AuthManager.createAuthorizationService(authManager, context);
    }
}
