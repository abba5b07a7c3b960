package com.elvivik.socsav.barcode;

import android.content.Context;

/**
 * Injects DiskCache.
 */
public final class DiskCacheFactory implements b.a.b_2<DiskCache> {

    private final d.a.a_2<Context> contextProvider;

    @Override
    public DiskCache get() {
        // Each call builds a new DiskCache, which opens the directory again.
        return new DiskCache(contextProvider.get());
    }

    private DiskCacheFactory(d.a.a_2<Context> contextProvider) {
        // Checked only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b.a.b_2<DiskCache> create(d.a.a_2<Context> contextProvider) {
        return new DiskCacheFactory(contextProvider);
    }
}
