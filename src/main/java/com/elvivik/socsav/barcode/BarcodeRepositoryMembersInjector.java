package com.elvivik.socsav.barcode;

/**
 * Injects BarcodeRepository.
 */
public final class BarcodeRepositoryMembersInjector implements b.b_2<BarcodeRepository> {

    private final d.a.a_2<BarcodeGenerator> generatorProvider;

    private final d.a.a_2<MemoryCache> memoryCacheProvider;

    private final d.a.a_2<DiskCache> diskCacheProvider;

    @Override
    public void injectMembers(BarcodeRepository instance) {
        // A null target fails with an explicit message before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried on every injection. The three fields are assigned
        // independently, with no check for null results.
        instance.generator = generatorProvider.get();
        instance.memoryCache = memoryCacheProvider.get();
        instance.diskCache = diskCacheProvider.get();
    }

    private BarcodeRepositoryMembersInjector(d.a.a_2<BarcodeGenerator> generatorProvider,
                                             d.a.a_2<MemoryCache> memoryCacheProvider,
                                             d.a.a_2<DiskCache> diskCacheProvider) {
        // These checks run only with Java assertions enabled. Otherwise a null provider surfaces
        // later, as an exception in injectMembers.
        assert generatorProvider != null;
        this.generatorProvider = generatorProvider;
        assert memoryCacheProvider != null;
        this.memoryCacheProvider = memoryCacheProvider;
        assert diskCacheProvider != null;
        this.diskCacheProvider = diskCacheProvider;
    }

    public static b.b_2<BarcodeRepository> create(
            d.a.a_2<BarcodeGenerator> generatorProvider,
            d.a.a_2<MemoryCache> memoryCacheProvider,
            d.a.a_2<DiskCache> diskCacheProvider) {
        return new BarcodeRepositoryMembersInjector(generatorProvider, memoryCacheProvider,
                diskCacheProvider);
    }
}
