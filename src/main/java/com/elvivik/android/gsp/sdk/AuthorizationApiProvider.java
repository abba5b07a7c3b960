/*
 * Dagger factory that builds the AuthorizationApi service from a Retrofit instance by way of
 * ApiModule.tokenApi.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class AuthorizationApiProvider implements dagger.internal.Factory<AuthorizationApi> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public AuthorizationApiProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Obtains Retrofit from the provider on every call and creates the service from it. A null
   * result throws NullPointerException; the proxy method below skips that check.
   */
  @Override
  public AuthorizationApi get() {
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.tokenApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AuthorizationApi> create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthorizationApiProvider(retrofitProvider);
  }

  /** Proxies {@link ApiModule#tokenApi(Retrofit)}. */
  public static AuthorizationApi proxyTokenApi(Retrofit retrofit) {
    return ApiModule.tokenApi(retrofit);
  }
}
