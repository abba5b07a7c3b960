/*
 * Dagger factory that asks the provider for a Context on each get() and builds a new DiskCache
 * from it, which opens the on-disk cache inside its constructor.
 */
package com.elvivik.socsav.barcode;

import android.content.Context;

/**
 * Injects DiskCache.
 */
public final class DiskCacheFactory implements dagger.internal.Factory<DiskCache> {

    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public DiskCache get() {
        return new DiskCache(contextProvider.get());
    }

    private DiskCacheFactory(javax.inject.Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<DiskCache> create(javax.inject.Provider<Context> contextProvider) {
        return new DiskCacheFactory(contextProvider);
    }
}
