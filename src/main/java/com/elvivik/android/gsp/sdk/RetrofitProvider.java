package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class RetrofitProvider implements b.a.b_2<Retrofit> {
  private final d.a.a_2<f.w> httpClientProvider;

  public RetrofitProvider(d.a.a_2<f.w> httpClientProvider) {
    // Only checked with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Builds a new Retrofit on every get(), asking the client provider each time; nothing is
    // cached here.
    return b.a.e_2.a(
        ApiModule.retrofit(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<Retrofit> create(d.a.a_2<f.w> httpClientProvider) {
    return new RetrofitProvider(httpClientProvider);
  }

  /** Proxies {@link ApiModule#retrofit(f.w)}. */
  public static Retrofit proxyRetrofit(f.w client) {
    return ApiModule.retrofit(client);
  }
}
