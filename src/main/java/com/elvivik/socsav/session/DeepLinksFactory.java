/*
 * Builds a DeepLinks by constructing it empty and filling its fields through the members injector.
 * clearSession dereferences model, preferenceStore, certificateStore and diskCache, so an instance
 * that skipped this injection would fail there.
 */
package com.elvivik.socsav.session;

/**
 * Injects DeepLinks.
 */
public final class DeepLinksFactory implements dagger.internal.Factory<DeepLinks> {

    private final dagger.MembersInjector<DeepLinks> provider;

    @Override
    public DeepLinks get() {
        // The Dagger helper injects the fresh instance and returns it.
        return dagger.internal.MembersInjectors.injectMembers(provider, new DeepLinks());
    }

    private DeepLinksFactory(dagger.MembersInjector<DeepLinks> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<DeepLinks> create(dagger.MembersInjector<DeepLinks> provider) {
        return new DeepLinksFactory(provider);
    }
}
