/*
 * Dagger factory that turns the injected Retrofit into a CartwheelApi implementation. Each get
 * calls Retrofit.create again, and the result inherits that Retrofit's base URL, client and
 * converters.
 */
package com.elvivik.socsav.api.cartwheel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartwheelApiFactory implements Factory<CartwheelApi> {
    private final CartwheelModule module;
    private final Provider<Retrofit> retrofitProvider;

    private CartwheelApiFactory(CartwheelModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CartwheelApi get() {
        // The Retrofit provider is read on every get, not cached in this factory.
        return Preconditions.checkNotNull(
                retrofitProvider.get().create(CartwheelApi.class), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CartwheelApi> create(CartwheelModule module, Provider<Retrofit> retrofitProvider) {
        return new CartwheelApiFactory(module, retrofitProvider);
    }
}
