package com.elvivik.android.gsp.sdk;

public final class RememberMeTokenProvider implements b.a.b_2<com.google.common.base.g_2<String>> {
  private final d.a.a_2<com.google.common.base.g_2<f.m>> cookieJarOptionalProvider;

  public RememberMeTokenProvider(d.a.a_2<com.google.common.base.g_2<f.m>> cookieJarOptionalProvider) {
    // Skipped unless assertions are enabled, so a null provider fails only at get().
    assert cookieJarOptionalProvider != null;
    this.cookieJarOptionalProvider = cookieJarOptionalProvider;
  }

  @Override
  public com.google.common.base.g_2<String> get() {
    // The cookie lookup runs on every get(), so each call reflects the jar's contents at that
    // moment.
    return b.a.e_2.a(
        ApiModule.rememberMeToken(cookieJarOptionalProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<com.google.common.base.g_2<String>> create(
      d.a.a_2<com.google.common.base.g_2<f.m>> cookieJarOptionalProvider) {
    return new RememberMeTokenProvider(cookieJarOptionalProvider);
  }

  /** Proxies {@link ApiModule#rememberMeToken(com.google.common.base.g_2)}. */
  public static com.google.common.base.g_2<String> proxyRememberMeToken(
      com.google.common.base.g_2<f.m> cookieJarOptional) {
    return ApiModule.rememberMeToken(cookieJarOptional);
  }
}
