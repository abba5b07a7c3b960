/*
 * Builds an AppPreferences on each get call from two providers, one for the CartwheelService and
 * one for the SettingsStore; create is the only way to get a factory, since the constructor is
 * private.
 */
package com.elvivik.socsav.settings;

import com.elvivik.socsav.api.cartwheel.CartwheelService;

/**
 * Injects AppPreferences.
 */
public final class AppPreferencesFactory implements dagger.internal.Factory<AppPreferences> {

    private final javax.inject.Provider<CartwheelService> serviceProvider;
    private final javax.inject.Provider<SettingsStore> storeProvider;

    @Override
    public AppPreferences get() {
        // Both providers are asked on every call, so each AppPreferences gets whatever instances
        // those providers hand out, new or shared.
        return new AppPreferences(serviceProvider.get(), storeProvider.get());
    }

    private AppPreferencesFactory(javax.inject.Provider<CartwheelService> serviceProvider,
            javax.inject.Provider<SettingsStore> storeProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static dagger.internal.Factory<AppPreferences> create(javax.inject.Provider<CartwheelService> serviceProvider,
            javax.inject.Provider<SettingsStore> storeProvider) {
        return new AppPreferencesFactory(serviceProvider, storeProvider);
    }
}
