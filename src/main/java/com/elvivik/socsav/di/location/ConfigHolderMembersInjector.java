/*
 * Sets a ConfigHolder's public locationTracker field from a provider, asking that provider again
 * on every injection, so the holder is ready only once injectMembers returns.
 */
package com.elvivik.socsav.di.location;

import com.elvivik.socsav.location.LocationTracker;

/**
 * Injects the {@link LocationTracker} of a {@link ConfigHolder}.
 */
public final class ConfigHolderMembersInjector implements dagger.MembersInjector<ConfigHolder> {

    private final javax.inject.Provider<LocationTracker> locationTrackerProvider;

    @Override
    public void injectMembers(ConfigHolder instance) {
        // A null holder is rejected with a descriptive NullPointerException before the provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.locationTracker = locationTrackerProvider.get();
    }

    private ConfigHolderMembersInjector(javax.inject.Provider<LocationTracker> locationTrackerProvider) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces on the
        // first injection.
        assert locationTrackerProvider != null;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    public static dagger.MembersInjector<ConfigHolder> create(javax.inject.Provider<LocationTracker> locationTrackerProvider) {
        return new ConfigHolderMembersInjector(locationTrackerProvider);
    }
}
