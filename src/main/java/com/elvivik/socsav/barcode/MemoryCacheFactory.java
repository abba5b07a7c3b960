package com.elvivik.socsav.barcode;

/**
 * Injects MemoryCache.
 */
public enum MemoryCacheFactory implements b.a.b_2<MemoryCache> {
    INSTANCE;

    @Override
    public MemoryCache get() {
        // Each call returns a new MemoryCache; only the factory is a single enum instance.
        return new MemoryCache();
    }

    public static b.a.b_2<MemoryCache> create() {
        return INSTANCE;
    }
}
