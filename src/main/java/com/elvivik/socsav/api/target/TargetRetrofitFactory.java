/*
 * Assembles the Retrofit that TargetApi is created from, out of two injected parts: an OkHttp
 * client and a Gson instance. get pulls one of each from its providers. It builds a Retrofit that
 * sends requests through that client, converts bodies with that Gson, and returns each call as an
 * RxJava Observable. Each call to get builds a new Retrofit.
 */
package com.elvivik.socsav.api.target;

import com.elvivik.socsav.loading.ServiceConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TargetRetrofitFactory implements Factory<Retrofit> {
    private final TargetApiModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    private TargetRetrofitFactory(TargetApiModule module, Provider<OkHttpClient> clientProvider,
                                  Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The Target services sit under the same server as the Cartwheel API: the service URL of
     * ServiceConfig, with the slash Retrofit needs at the end of a base URL.
     */
    @Override
    public Retrofit get() {
        // The Rx call adapter is what lets TargetApi methods return Observable. For a service URL
        // ending in /api, the base becomes .../api/ and stores/v1/nearby resolves to
        // .../api/stores/v1/nearby; without the slash, Retrofit would reject the base URL.
        return Preconditions.checkNotNull(
                new Retrofit.Builder()
                        .client(clientProvider.get())
                        .baseUrl(ServiceConfig.DEFAULT.getServiceUrl() + "/")
                        .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(TargetApiModule module, Provider<OkHttpClient> clientProvider,
                                           Provider<Gson> gsonProvider) {
        return new TargetRetrofitFactory(module, clientProvider, gsonProvider);
    }
}
