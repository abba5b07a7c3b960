package com.elvivik.android.gsp.sdk;

public final class AuthUriProvider implements b.a.b_2<String> {
  /**
   * Stateless, so create() always returns this instance; get() and proxyAuthUri() give the same
   * URI.
   */
  private static final AuthUriProvider INSTANCE = new AuthUriProvider();

  @Override
  public String get() {
    return b.a.e_2.a(ApiModule.authUri(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<String> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApiModule#authUri()}. */
  public static String proxyAuthUri() {
    return ApiModule.authUri();
  }
}
