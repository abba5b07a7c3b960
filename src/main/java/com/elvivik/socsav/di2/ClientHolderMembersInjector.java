package com.elvivik.socsav.di2;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.prefs.AppPreferences;

public final class ClientHolderMembersInjector implements b.b_2<ClientHolder> {
    private final d.a.a_2<AppPreferences> prefsProvider;
    private final d.a.a_2<CartwheelService> apiProvider;
    private final d.a.a_2<Context> contextProvider;

    @Override
    public final void injectMembers(ClientHolder instance) {
        // Null is rejected before any provider is called, so a bad call changes nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in the order prefs, api, context. If a provider throws, the later fields
        // keep their old values.
        instance.prefs = prefsProvider.get();
        instance.api = apiProvider.get();
        instance.context = contextProvider.get();
    }

    private ClientHolderMembersInjector(d.a.a_2<AppPreferences> prefsProvider, d.a.a_2<CartwheelService> apiProvider, d.a.a_2<Context> contextProvider) {
        // These asserts only run with assertions enabled. Otherwise a null provider fails later,
        // in injectMembers.
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b.b_2<ClientHolder> create(d.a.a_2<AppPreferences> prefsProvider, d.a.a_2<CartwheelService> apiProvider, d.a.a_2<Context> contextProvider) {
        return new ClientHolderMembersInjector(prefsProvider, apiProvider, contextProvider);
    }
}
