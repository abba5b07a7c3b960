/*
 * Dagger factory that builds a BarcodeRepository with its no-argument constructor and then runs
 * the members injector over it, so each repository returned by get() already has its generator and
 * caches set.
 */
package com.elvivik.socsav.barcode;

/**
 * Injects BarcodeRepository.
 */
public final class BarcodeRepositoryFactory implements dagger.internal.Factory<BarcodeRepository> {

    private final dagger.MembersInjector<BarcodeRepository> provider;

    @Override
    public BarcodeRepository get() {
        return dagger.internal.MembersInjectors.injectMembers(provider, new BarcodeRepository());
    }

    private BarcodeRepositoryFactory(dagger.MembersInjector<BarcodeRepository> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<BarcodeRepository> create(dagger.MembersInjector<BarcodeRepository> provider) {
        return new BarcodeRepositoryFactory(provider);
    }
}
