/*
 * Dagger factory that constructs a ConfigHolder and runs the members injector on it before
 * returning, so each holder from get() already has its location tracker assigned.
 */
package com.elvivik.socsav.di.location;

/**
 * Creates {@link ConfigHolder} instances with their members injected.
 */
public final class ConfigHolderFactory implements dagger.internal.Factory<ConfigHolder> {

    private final dagger.MembersInjector<ConfigHolder> provider;

    @Override
    public ConfigHolder get() {
        return dagger.internal.MembersInjectors.injectMembers(provider, new ConfigHolder());
    }

    private ConfigHolderFactory(dagger.MembersInjector<ConfigHolder> provider) {
        // Checked only when assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<ConfigHolder> create(dagger.MembersInjector<ConfigHolder> provider) {
        return new ConfigHolderFactory(provider);
    }
}
