/*
 * Dagger factory that builds the Retrofit instance from the current OkHttpClient through
 * ApiModule.retrofit.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class RetrofitProvider implements dagger.internal.Factory<Retrofit> {
  private final javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider;

  public RetrofitProvider(javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Each call obtains a client and builds a new Retrofit, whose base URL reflects socsav.server at
   * that moment. A null result throws NullPointerException.
   */
  @Override
  public Retrofit get() {
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.retrofit(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Retrofit> create(javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider) {
    return new RetrofitProvider(httpClientProvider);
  }

  /** Proxies {@link ApiModule#retrofit(okhttp3.OkHttpClient)}. */
  public static Retrofit proxyRetrofit(okhttp3.OkHttpClient client) {
    return ApiModule.retrofit(client);
  }
}
