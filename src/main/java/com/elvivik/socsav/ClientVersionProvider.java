/*
 * Enum singleton Dagger factory whose get returns a fixed client version string; create always
 * returns INSTANCE.
 */
package com.elvivik.socsav;

public enum ClientVersionProvider implements dagger.internal.Factory<String> {
  INSTANCE;

  @Override
  public final String get() {
    return dagger.internal.Preconditions.checkNotNull(
        "cw-android-1.0.0",
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create() {
    return INSTANCE;
  }
}
