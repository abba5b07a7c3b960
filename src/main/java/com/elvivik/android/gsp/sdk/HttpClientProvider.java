package com.elvivik.android.gsp.sdk;

import java.util.Set;

public final class HttpClientProvider implements b.a.b_2<f.w> {
  private final d.a.a_2<Set<f.t>> interceptorsProvider;

  public HttpClientProvider(d.a.a_2<Set<f.t>> interceptorsProvider) {
    // Only enforced when assertions are enabled.
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public f.w get() {
    // Every get() builds a fresh client from the current interceptor set; nothing is cached here.
    return b.a.e_2.a(
        ApiModule.httpClient(interceptorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<f.w> create(d.a.a_2<Set<f.t>> interceptorsProvider) {
    return new HttpClientProvider(interceptorsProvider);
  }

  /** Proxies {@link ApiModule#httpClient(Set)}. */
  public static f.w proxyHttpClient(Set<f.t> interceptors) {
    return ApiModule.httpClient(interceptors);
  }
}
