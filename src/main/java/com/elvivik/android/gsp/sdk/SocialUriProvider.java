package com.elvivik.android.gsp.sdk;

public final class SocialUriProvider implements b.a.b_2<String> {
  /**
   * Stateless, so create() always returns this instance; get() and proxySocialUri() give the same
   * URI.
   */
  private static final SocialUriProvider INSTANCE = new SocialUriProvider();

  @Override
  public String get() {
    return b.a.e_2.a(ApiModule.socialUri(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<String> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApiModule#socialUri()}. */
  public static String proxySocialUri() {
    return ApiModule.socialUri();
  }
}
