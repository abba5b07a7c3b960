package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class AuthenticationApiProvider implements b.a.b_2<AuthenticationApi> {
  private final d.a.a_2<Retrofit> retrofitProvider;

  public AuthenticationApiProvider(d.a.a_2<Retrofit> retrofitProvider) {
    // Runs only with assertions enabled; otherwise a null provider is stored and fails later in
    // get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    // The Retrofit provider is queried on every get(), and a new proxy is created each time.
    return b.a.e_2.a(
        ApiModule.authenticationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<AuthenticationApi> create(d.a.a_2<Retrofit> retrofitProvider) {
    return new AuthenticationApiProvider(retrofitProvider);
  }

  /** Proxies {@link ApiModule#authenticationApi(Retrofit)}. */
  public static AuthenticationApi proxyAuthenticationApi(Retrofit retrofit) {
    return ApiModule.authenticationApi(retrofit);
  }
}
