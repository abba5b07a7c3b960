/*
 * Fills the package-visible preferences and presenter fields of an AuthSignInDialog, which
 * onCreateDialog reads right after its inject call. injectMembers sets both fields, and the static
 * helpers set one field each.
 */
package com.elvivik.android.gsp.sdk;

import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthSignInDialogMembersInjector implements MembersInjector<AuthSignInDialog> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<AuthSignInPresenter> presenterProvider;

    public AuthSignInDialogMembersInjector(Provider<SharedPreferences> preferencesProvider, Provider<AuthSignInPresenter> presenterProvider) {
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AuthSignInDialog> create(Provider<SharedPreferences> preferencesProvider, Provider<AuthSignInPresenter> presenterProvider) {
        return new AuthSignInDialogMembersInjector(preferencesProvider, presenterProvider);
    }

    @Override
    public final void injectMembers(AuthSignInDialog instance) {
        // A null target fails here with a NullPointerException before either provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // preferences is set before presenter, and each call takes new values from both providers.
        instance.preferences = this.preferencesProvider.get();
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * The static helpers skip the null check, so a null instance fails on the field write instead.
     */
    public static void injectPreferences(AuthSignInDialog instance, Provider<SharedPreferences> preferencesProvider) {
        instance.preferences = preferencesProvider.get();
    }

    public static void injectPresenter(AuthSignInDialog instance, Provider<AuthSignInPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
