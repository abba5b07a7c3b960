/*
 * Dagger factory that turns a Retrofit instance into the AuthenticationApi service through
 * ApiModule.authenticationApi.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class AuthenticationApiProvider implements dagger.internal.Factory<AuthenticationApi> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public AuthenticationApiProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Asks retrofitProvider for an instance on every call and creates a service from it. Reuse of
   * instances is left to that provider. A null result throws NullPointerException with the message
   * shown.
   */
  @Override
  public AuthenticationApi get() {
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.authenticationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AuthenticationApi> create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AuthenticationApiProvider(retrofitProvider);
  }

  /** Proxies {@link ApiModule#authenticationApi(Retrofit)}. */
  public static AuthenticationApi proxyAuthenticationApi(Retrofit retrofit) {
    return ApiModule.authenticationApi(retrofit);
  }
}
