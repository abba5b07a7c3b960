/*
 * Dagger factory for the Retrofit behind CartwheelApi. It combines the injected OkHttpClient, the
 * service URL from ServiceConfig, a Gson converter and the RxJava 1 call adapter. Endpoints that
 * return Observable use that adapter, while those returning Call use Retrofit's built-in handling.
 */
package com.elvivik.socsav.api.cartwheel;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.elvivik.socsav.loading.ServiceConfig;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final CartwheelModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<ServiceConfig> configProvider;
    private final Provider<Gson> gsonProvider;

    private RetrofitFactory(CartwheelModule module, Provider<OkHttpClient> clientProvider,
                          Provider<ServiceConfig> configProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        OkHttpClient client = clientProvider.get();
        // The config is read on each get, so the base URL reflects getServiceUrl at that moment.
        ServiceConfig config = configProvider.get();
        Gson gson = gsonProvider.get();
        // The trailing slash in /api/v12/ is required, because Retrofit rejects a base URL that
        // does not end in a slash. It also lets relative paths resolve beneath it: a service URL
        // ending in /shop gives /shop/api/v12/categories for getCategories. If getServiceUrl
        // already ends with a slash, the result contains a double slash.
        return Preconditions.checkNotNull(
                new Retrofit.Builder()
                        .client(client)
                        .baseUrl(config.getServiceUrl() + "/api/v12/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(CartwheelModule module, Provider<OkHttpClient> clientProvider,
                                           Provider<ServiceConfig> configProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, clientProvider, configProvider, gsonProvider);
    }
}
