/*
 * Dagger factory returning ApiModule.socialUri() on each get(), so the socsav.server override is
 * applied at that moment. Holding no state, one shared instance serves every caller.
 */
package com.elvivik.android.gsp.sdk;

public final class SocialUriProvider implements dagger.internal.Factory<String> {
  private static final SocialUriProvider INSTANCE = new SocialUriProvider();

  @Override
  public String get() {
    return dagger.internal.Preconditions.checkNotNull(ApiModule.socialUri(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApiModule#socialUri()}. */
  public static String proxySocialUri() {
    return ApiModule.socialUri();
  }
}
