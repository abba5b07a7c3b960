/*
 * Holds one AuthManager so that operators taking an Action can clear its auth state. Exceptions
 * thrown by clearAuthState propagate out of run.
 */
package com.elvivik.android.gsp.sdk;

/**
 * Runs clearAuthState when invoked; takes no input and returns nothing.
 */
final class SignOutAction implements io.reactivex.functions.Action {

    private final AuthManager authManager;

    private SignOutAction(final AuthManager authManager) {
        this.authManager = authManager;
    }

    public static io.reactivex.functions.Action create(final AuthManager authManager) {
        return new SignOutAction(authManager);
    }

    @Override
    public final void run() throws Exception {
        AuthManager.clearAuthState(authManager);
    }
}
