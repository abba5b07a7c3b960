package com.elvivik.socsav.sound;

import com.elvivik.socsav.data.DataStore;

/**
 * Injects the {@link DataStore} of a {@link SoundPlayer}.
 */
public final class SessionMembersInjector implements b.b_2<SoundPlayer> {

    private final d.a.a_2<DataStore> sessionProvider;

    @Override
    public void injectMembers(SoundPlayer instance) {
        // Rejects a null target with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The DataStore is fetched from the provider on every injection and written to the
        // dataStore field.
        instance.dataStore = sessionProvider.get();
    }

    private SessionMembersInjector(d.a.a_2<DataStore> sessionProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static b.b_2<SoundPlayer> create(d.a.a_2<DataStore> sessionProvider) {
        return new SessionMembersInjector(sessionProvider);
    }
}
