/*
 * Provides DataStore for injection from a Context provider; get asks that provider for a Context
 * each time it builds one.
 */
package com.elvivik.socsav.data;

import android.content.Context;

/**
 * Injects DataStore.
 */
public final class DataStoreFactory implements dagger.internal.Factory<DataStore> {

    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public DataStore get() {
        // Each call builds a new DataStore over the same preferences file.
        return new DataStore(contextProvider.get());
    }

    private DataStoreFactory(javax.inject.Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static dagger.internal.Factory<DataStore> create(javax.inject.Provider<Context> contextProvider) {
        return new DataStoreFactory(contextProvider);
    }
}
