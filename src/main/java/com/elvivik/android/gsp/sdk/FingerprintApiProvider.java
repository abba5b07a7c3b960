/*
 * Dagger factory that builds the FingerprintApi service from a Retrofit instance through
 * ApiModule.fingerprintApi.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class FingerprintApiProvider implements dagger.internal.Factory<FingerprintApi> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public FingerprintApiProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Obtains Retrofit from the provider on every call and creates the service from it. A null
   * result throws NullPointerException; the proxy method below skips that check.
   */
  @Override
  public FingerprintApi get() {
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.fingerprintApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FingerprintApi> create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new FingerprintApiProvider(retrofitProvider);
  }

  /** Proxies {@link ApiModule#fingerprintApi(Retrofit)}. */
  public static FingerprintApi proxyFingerprintApi(Retrofit retrofit) {
    return ApiModule.fingerprintApi(retrofit);
  }
}
