package com.elvivik.android.gsp.sdk;

import retrofit2.Retrofit;

public final class FingerprintApiProvider implements b.a.b_2<FingerprintApi> {
  private final d.a.a_2<Retrofit> retrofitProvider;

  public FingerprintApiProvider(d.a.a_2<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled; a null provider otherwise surfaces at get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FingerprintApi get() {
    // Each get() asks the provider again and calls retrofit.create anew.
    return b.a.e_2.a(
        ApiModule.fingerprintApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<FingerprintApi> create(d.a.a_2<Retrofit> retrofitProvider) {
    return new FingerprintApiProvider(retrofitProvider);
  }

  /** Proxies {@link ApiModule#fingerprintApi(Retrofit)}. */
  public static FingerprintApi proxyFingerprintApi(Retrofit retrofit) {
    return ApiModule.fingerprintApi(retrofit);
  }
}
