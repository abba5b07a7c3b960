package com.elvivik.socsav.data.certificate;

/**
 * Injects CertificateStore.
 */
public enum CertificateStoreFactory implements dagger.internal.Factory<CertificateStore> {
    INSTANCE;

    @Override
    public CertificateStore get() {
        // Each call returns a new store; the component keeps one.
        return new CertificateStore();
    }

    public static dagger.internal.Factory<CertificateStore> create() {
        return INSTANCE;
    }
}
