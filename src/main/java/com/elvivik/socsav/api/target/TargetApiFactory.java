/*
 * Builds the TargetApi service for injection: get takes the Retrofit from its provider and has
 * Retrofit create an implementation of the interface, so each path in TargetApi resolves against
 * that Retrofit's base URL and uses its client and converters.
 */
package com.elvivik.socsav.api.target;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TargetApiFactory implements Factory<TargetApi> {
    private final TargetApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    private TargetApiFactory(TargetApiModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TargetApi get() {
        // A new implementation is created on every get; checkNotNull turns a null into a
        // NullPointerException carrying the message.
        return Preconditions.checkNotNull(
                retrofitProvider.get().create(TargetApi.class), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TargetApi> create(TargetApiModule module, Provider<Retrofit> retrofitProvider) {
        return new TargetApiFactory(module, retrofitProvider);
    }
}
