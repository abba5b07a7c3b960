/*
 * Creates AuthSignInPresenter objects for Dagger. Each get() call asks the FingerprintApi provider
 * for a value and wraps it in a new presenter, so this class shares no presenter.
 */
package com.elvivik.android.gsp.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthSignInPresenterFactory implements Factory<AuthSignInPresenter> {
    private final Provider<FingerprintApi> fingerprintApiProvider;

    public AuthSignInPresenterFactory(Provider<FingerprintApi> fingerprintApiProvider) {
        assert fingerprintApiProvider != null;
        this.fingerprintApiProvider = fingerprintApiProvider;
    }

    @Override
    public final AuthSignInPresenter get() {
        return new AuthSignInPresenter(this.fingerprintApiProvider.get());
    }

    public static Factory<AuthSignInPresenter> create(Provider<FingerprintApi> fingerprintApiProvider) {
        return new AuthSignInPresenterFactory(fingerprintApiProvider);
    }

    /**
     * The Object parameter is cast to FingerprintApi, so a wrong type compiles but throws
     * ClassCastException here.
     */
    public static AuthSignInPresenter newAuthSignInDialogPresenter(Object fingerprintApi) {
        return new AuthSignInPresenter((FingerprintApi) fingerprintApi);
    }
}
