/*
 * Dagger factory that turns an optional cookie jar into an optional remember-me token through
 * ApiModule.rememberMeToken.
 */
package com.elvivik.android.gsp.sdk;

public final class RememberMeTokenProvider implements dagger.internal.Factory<com.google.common.base.Optional<String>> {
  private final javax.inject.Provider<com.google.common.base.Optional<okhttp3.CookieJar>> cookieJarOptionalProvider;

  public RememberMeTokenProvider(javax.inject.Provider<com.google.common.base.Optional<okhttp3.CookieJar>> cookieJarOptionalProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert cookieJarOptionalProvider != null;
    this.cookieJarOptionalProvider = cookieJarOptionalProvider;
  }

  /**
   * The jar is fetched and searched on every call, so a cookie stored after an earlier call is
   * found later. An absent result is still a non-null Optional, so it passes the null check.
   */
  @Override
  public com.google.common.base.Optional<String> get() {
    return dagger.internal.Preconditions.checkNotNull(
        ApiModule.rememberMeToken(cookieJarOptionalProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.google.common.base.Optional<String>> create(
      javax.inject.Provider<com.google.common.base.Optional<okhttp3.CookieJar>> cookieJarOptionalProvider) {
    return new RememberMeTokenProvider(cookieJarOptionalProvider);
  }

  /** Proxies {@link ApiModule#rememberMeToken(com.google.common.base.Optional)}. */
  public static com.google.common.base.Optional<String> proxyRememberMeToken(
      com.google.common.base.Optional<okhttp3.CookieJar> cookieJarOptional) {
    // Unlike get(), no non-null check is made here.
    return ApiModule.rememberMeToken(cookieJarOptional);
  }
}
