/*
 * Dagger factory returning ApiModule.authUri(). Each get() rebuilds the string, so the
 * socsav.server override is read at that moment, and a null result throws NullPointerException.
 */
package com.elvivik.android.gsp.sdk;

public final class AuthUriProvider implements dagger.internal.Factory<String> {
  private static final AuthUriProvider INSTANCE = new AuthUriProvider();

  @Override
  public String get() {
    return dagger.internal.Preconditions.checkNotNull(ApiModule.authUri(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApiModule#authUri()}. */
  public static String proxyAuthUri() {
    return ApiModule.authUri();
  }
}
