package com.elvivik.android.gsp.sdk;

import java.util.Set;

public final class HttpClientProvider implements dagger.internal.Factory<f.w> {
  private final javax.inject.Provider<Set<f.t>> interceptorsProvider;

  public HttpClientProvider(javax.inject.Provider<Set<f.t>> interceptorsProvider) {
    // Only enforced when assertions are enabled.
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public f.w get() {
    // Every get() builds a fresh client from the current interceptor set; nothing is cached here.
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.httpClient(interceptorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<f.w> create(javax.inject.Provider<Set<f.t>> interceptorsProvider) {
    return new HttpClientProvider(interceptorsProvider);
  }

  /** Proxies {@link ApiModule#httpClient(Set)}. */
  public static f.w proxyHttpClient(Set<f.t> interceptors) {
    return ApiModule.httpClient(interceptors);
  }
}
