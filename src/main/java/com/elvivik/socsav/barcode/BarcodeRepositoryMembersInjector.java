/*
 * Fills the package-visible fields of a BarcodeRepository from three providers, with one get() per
 * field on each injection. The repository's getBarcode and the load callable read these fields
 * directly, so injection has to finish before any barcode is requested.
 */
package com.elvivik.socsav.barcode;

/**
 * Injects BarcodeRepository.
 */
public final class BarcodeRepositoryMembersInjector implements dagger.MembersInjector<BarcodeRepository> {

    private final javax.inject.Provider<BarcodeGenerator> generatorProvider;

    private final javax.inject.Provider<MemoryCache> memoryCacheProvider;

    private final javax.inject.Provider<DiskCache> diskCacheProvider;

    @Override
    public void injectMembers(BarcodeRepository instance) {
        // Fails fast with a descriptive message before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked anew on every injection; whether two repositories share a cache
        // depends on how that provider is bound.
        instance.generator = generatorProvider.get();
        instance.memoryCache = memoryCacheProvider.get();
        instance.diskCache = diskCacheProvider.get();
    }

    private BarcodeRepositoryMembersInjector(javax.inject.Provider<BarcodeGenerator> generatorProvider,
                                             javax.inject.Provider<MemoryCache> memoryCacheProvider,
                                             javax.inject.Provider<DiskCache> diskCacheProvider) {
        assert generatorProvider != null;
        this.generatorProvider = generatorProvider;
        assert memoryCacheProvider != null;
        this.memoryCacheProvider = memoryCacheProvider;
        assert diskCacheProvider != null;
        this.diskCacheProvider = diskCacheProvider;
    }

    public static dagger.MembersInjector<BarcodeRepository> create(
            javax.inject.Provider<BarcodeGenerator> generatorProvider,
            javax.inject.Provider<MemoryCache> memoryCacheProvider,
            javax.inject.Provider<DiskCache> diskCacheProvider) {
        return new BarcodeRepositoryMembersInjector(generatorProvider, memoryCacheProvider,
                diskCacheProvider);
    }
}
