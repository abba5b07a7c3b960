/*
 * Assigns a SoundPlayer's dataStore field from the provider held as sessionProvider, asking the
 * provider on each injection; a null player is rejected with a NullPointerException first.
 */
package com.elvivik.socsav.sound;

import com.elvivik.socsav.data.DataStore;

/**
 * Injects the {@link DataStore} of a {@link SoundPlayer}.
 */
public final class SessionMembersInjector implements dagger.MembersInjector<SoundPlayer> {

    private final javax.inject.Provider<DataStore> sessionProvider;

    @Override
    public void injectMembers(SoundPlayer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This is the only member set; anything else on the player keeps its constructed value.
        instance.dataStore = sessionProvider.get();
    }

    private SessionMembersInjector(javax.inject.Provider<DataStore> sessionProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static dagger.MembersInjector<SoundPlayer> create(javax.inject.Provider<DataStore> sessionProvider) {
        return new SessionMembersInjector(sessionProvider);
    }
}
