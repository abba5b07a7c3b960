/*
 * Enum singleton Dagger factory whose get returns a fixed custom-scheme redirect URI string, the
 * same literal on every call.
 */
package com.elvivik.socsav;

public enum RedirectUriProvider implements dagger.internal.Factory<String> {
  INSTANCE;

  @Override
  public final String get() {
    return dagger.internal.Preconditions.checkNotNull(
        "cartwheel://auth/redirect", "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create() {
    return INSTANCE;
  }
}
