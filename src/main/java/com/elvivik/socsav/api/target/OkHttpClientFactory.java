package com.elvivik.socsav.api.target;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The Target client is the shared base client as it is: its timeouts, and none of the Cartwheel
 * headers or cookies.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final TargetApiModule module;
    private final Provider<OkHttpClient> clientProvider;

    private OkHttpClientFactory(TargetApiModule module, Provider<OkHttpClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(clientProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(TargetApiModule module, Provider<OkHttpClient> clientProvider) {
        return new OkHttpClientFactory(module, clientProvider);
    }
}
