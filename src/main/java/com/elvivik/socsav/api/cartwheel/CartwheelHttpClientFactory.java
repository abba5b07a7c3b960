/*
 * Dagger factory for the OkHttpClient used for Cartwheel calls. It copies an injected base client
 * with newBuilder and adds three things: a CryptoInterceptor as a network interceptor, the
 * injected HeaderInterceptor as an application interceptor, and the injected persistent cookie
 * jar. Because newBuilder starts from the base client's settings, timeouts such as those set in
 * HttpClientFactory carry over to the copy.
 */
package com.elvivik.socsav.api.cartwheel;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CartwheelHttpClientFactory implements Factory<OkHttpClient> {
    private final CartwheelModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<HeaderInterceptor> interceptorProvider;
    private final Provider<PersistentCookieJar> cookieJarProvider;

    private CartwheelHttpClientFactory(CartwheelModule module, Provider<OkHttpClient> clientProvider,
                                      Provider<HeaderInterceptor> interceptorProvider, Provider<PersistentCookieJar> cookieJarProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert cookieJarProvider != null;
        this.cookieJarProvider = cookieJarProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each of the three providers is read once per get call.
        OkHttpClient client = clientProvider.get();
        HeaderInterceptor interceptor = interceptorProvider.get();
        PersistentCookieJar cookieJar = cookieJarProvider.get();
        // Application interceptors such as HeaderInterceptor run first, once per call. OkHttp's
        // bridge step then adds cookies from the jar. Network interceptors such as
        // CryptoInterceptor run last, before each network attempt, so they see the headers and
        // cookies already in place, but they are skipped for responses served from cache. A new
        // CryptoInterceptor is built on every get rather than injected.
        return Preconditions.checkNotNull(
                client.newBuilder()
                        .addNetworkInterceptor(new com.ixlevia.CryptoInterceptor())
                        .addInterceptor(interceptor)
                        .cookieJar(cookieJar)
                        .build(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(CartwheelModule module, Provider<OkHttpClient> clientProvider,
                                               Provider<HeaderInterceptor> interceptorProvider, Provider<PersistentCookieJar> cookieJarProvider) {
        return new CartwheelHttpClientFactory(module, clientProvider, interceptorProvider, cookieJarProvider);
    }
}
