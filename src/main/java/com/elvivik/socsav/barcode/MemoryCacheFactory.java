/*
 * Dependency-free Dagger factory held as an enum singleton; each get() returns a newly constructed
 * MemoryCache.
 */
package com.elvivik.socsav.barcode;

/**
 * Injects MemoryCache.
 */
public enum MemoryCacheFactory implements dagger.internal.Factory<MemoryCache> {
    INSTANCE;

    @Override
    public MemoryCache get() {
        return new MemoryCache();
    }

    public static dagger.internal.Factory<MemoryCache> create() {
        return INSTANCE;
    }
}
