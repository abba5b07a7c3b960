/*
 * Creates AuthOptInPresenter objects for Dagger. Each get() call asks the FingerprintApi provider
 * for a value and wraps it in a new presenter.
 */
package com.elvivik.android.gsp.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthOptInPresenterFactory implements Factory<AuthOptInPresenter> {
    private final Provider<FingerprintApi> fingerprintApiProvider;

    public AuthOptInPresenterFactory(Provider<FingerprintApi> fingerprintApiProvider) {
        assert fingerprintApiProvider != null;
        this.fingerprintApiProvider = fingerprintApiProvider;
    }

    @Override
    public final AuthOptInPresenter get() {
        return new AuthOptInPresenter(this.fingerprintApiProvider.get());
    }

    public static Factory<AuthOptInPresenter> create(Provider<FingerprintApi> fingerprintApiProvider) {
        return new AuthOptInPresenterFactory(fingerprintApiProvider);
    }

    /**
     * The parameter is typed Object and cast to FingerprintApi, so any other type compiles but
     * throws ClassCastException when this runs.
     */
    public static AuthOptInPresenter newAuthOptInDialogPresenter(Object fingerprintApi) {
        return new AuthOptInPresenter((FingerprintApi) fingerprintApi);
    }
}
