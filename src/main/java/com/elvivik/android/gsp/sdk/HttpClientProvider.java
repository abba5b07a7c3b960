/*
 * Dagger factory that hands the current interceptor set to ApiModule.httpClient and returns the
 * OkHttpClient it builds.
 */
package com.elvivik.android.gsp.sdk;

import java.util.Set;

public final class HttpClientProvider implements dagger.internal.Factory<okhttp3.OkHttpClient> {
  private final javax.inject.Provider<Set<okhttp3.Interceptor>> interceptorsProvider;

  public HttpClientProvider(javax.inject.Provider<Set<okhttp3.Interceptor>> interceptorsProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  /**
   * Each call reads the interceptor set afresh and builds a new client from it, unless the
   * surrounding component caches the result. A null client throws NullPointerException; the proxy
   * method skips that check.
   */
  @Override
  public okhttp3.OkHttpClient get() {
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.httpClient(interceptorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<okhttp3.OkHttpClient> create(javax.inject.Provider<Set<okhttp3.Interceptor>> interceptorsProvider) {
    return new HttpClientProvider(interceptorsProvider);
  }

  /** Proxies {@link ApiModule#httpClient(Set)}. */
  public static okhttp3.OkHttpClient proxyHttpClient(Set<okhttp3.Interceptor> interceptors) {
    return ApiModule.httpClient(interceptors);
  }
}
