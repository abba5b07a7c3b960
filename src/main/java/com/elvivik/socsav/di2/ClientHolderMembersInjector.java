/*
 * Fills the three public fields of a ClientHolder from three injected providers, as a Dagger
 * MembersInjector. Instances come only from the static create method, since the constructor is
 * private. Each injectMembers call asks each provider for one value, so the holder gets whatever
 * the provider returns at that moment.
 */
package com.elvivik.socsav.di2;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.settings.AppPreferences;

public final class ClientHolderMembersInjector implements dagger.MembersInjector<ClientHolder> {
    private final javax.inject.Provider<AppPreferences> prefsProvider;
    private final javax.inject.Provider<CartwheelService> apiProvider;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public final void injectMembers(ClientHolder instance) {
        // A null holder fails with a NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefs = prefsProvider.get();
        instance.api = apiProvider.get();
        instance.context = contextProvider.get();
    }

    /**
     * These asserts run only when Java assertions are enabled; otherwise a null provider is stored
     * as given.
     */
    private ClientHolderMembersInjector(javax.inject.Provider<AppPreferences> prefsProvider, javax.inject.Provider<CartwheelService> apiProvider, javax.inject.Provider<Context> contextProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.MembersInjector<ClientHolder> create(javax.inject.Provider<AppPreferences> prefsProvider, javax.inject.Provider<CartwheelService> apiProvider, javax.inject.Provider<Context> contextProvider) {
        return new ClientHolderMembersInjector(prefsProvider, apiProvider, contextProvider);
    }
}
