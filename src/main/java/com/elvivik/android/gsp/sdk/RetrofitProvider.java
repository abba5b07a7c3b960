package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class RetrofitProvider implements dagger.internal.Factory<Retrofit> {
  private final javax.inject.Provider<f.w> httpClientProvider;

  public RetrofitProvider(javax.inject.Provider<f.w> httpClientProvider) {
    // Only checked with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Builds a new Retrofit on every get(), asking the client provider each time; nothing is
    // cached here.
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.retrofit(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Retrofit> create(javax.inject.Provider<f.w> httpClientProvider) {
    return new RetrofitProvider(httpClientProvider);
  }

  /** Proxies {@link ApiModule#retrofit(f.w)}. */
  public static Retrofit proxyRetrofit(f.w client) {
    return ApiModule.retrofit(client);
  }
}
