package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

/**
 * Backed by ApiModule.tokenApi; the method name differs from the type it returns.
 */
public final class AuthorizationApiProvider implements b.a.b_2<AuthorizationApi> {
  private final d.a.a_2<Retrofit> retrofitProvider;

  public AuthorizationApiProvider(d.a.a_2<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthorizationApi get() {
    // A new proxy is created from a freshly requested Retrofit on every get().
    return b.a.e_2.a(
        ApiModule.tokenApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<AuthorizationApi> create(d.a.a_2<Retrofit> retrofitProvider) {
    return new AuthorizationApiProvider(retrofitProvider);
  }

  /** Proxies {@link ApiModule#tokenApi(Retrofit)}. */
  public static AuthorizationApi proxyTokenApi(Retrofit retrofit) {
    return ApiModule.tokenApi(retrofit);
  }
}
