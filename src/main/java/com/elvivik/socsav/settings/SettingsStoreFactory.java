/*
 * Makes a new SettingsStore on each get call from the Context its provider returns; create wraps
 * that provider.
 */
package com.elvivik.socsav.settings;

import android.content.Context;

/**
 * Injects SettingsStore.
 */
public final class SettingsStoreFactory implements dagger.internal.Factory<SettingsStore> {

    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public SettingsStore get() {
        // Each store made here opens its own CartwheelDatabaseHelper on that context.
        return new SettingsStore(contextProvider.get());
    }

    private SettingsStoreFactory(javax.inject.Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<SettingsStore> create(javax.inject.Provider<Context> contextProvider) {
        return new SettingsStoreFactory(contextProvider);
    }
}
