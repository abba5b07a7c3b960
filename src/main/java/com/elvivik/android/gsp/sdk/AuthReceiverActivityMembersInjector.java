/*
 * Sets the package-visible auth field of an AuthReceiverActivity from an AuthManager provider.
 * injectMembers rejects a null target first, and the static injectAuth does not.
 */
package com.elvivik.android.gsp.sdk;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthReceiverActivityMembersInjector implements MembersInjector<AuthReceiverActivity> {
    private final Provider<AuthManager> authProvider;

    public AuthReceiverActivityMembersInjector(Provider<AuthManager> authProvider) {
        assert authProvider != null;
        this.authProvider = authProvider;
    }

    public static MembersInjector<AuthReceiverActivity> create(Provider<AuthManager> authProvider) {
        return new AuthReceiverActivityMembersInjector(authProvider);
    }

    @Override
    public final void injectMembers(AuthReceiverActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection, so injecting the same activity again replaces
        // auth with whatever the provider returns that time.
        instance.auth = this.authProvider.get();
    }

    public static void injectAuth(AuthReceiverActivity instance, Provider<AuthManager> authProvider) {
        instance.auth = authProvider.get();
    }
}
