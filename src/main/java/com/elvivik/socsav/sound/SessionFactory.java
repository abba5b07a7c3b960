/*
 * Dagger factory that builds a SoundPlayer with its no-argument constructor and passes it through
 * the given members injector before returning it, so each get() call yields a new, injected
 * player.
 */
package com.elvivik.socsav.sound;

import dagger.internal.MembersInjectors;

/**
 * Creates {@link SoundPlayer} instances with their members injected.
 */
public final class SessionFactory implements dagger.internal.Factory<SoundPlayer> {

    private final dagger.MembersInjector<SoundPlayer> provider;

    @Override
    public SoundPlayer get() {
        return MembersInjectors.injectMembers(provider, new SoundPlayer());
    }

    private SessionFactory(dagger.MembersInjector<SoundPlayer> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<SoundPlayer> create(dagger.MembersInjector<SoundPlayer> provider) {
        return new SessionFactory(provider);
    }
}
