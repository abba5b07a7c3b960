/*
 * Enum singleton Dagger factory whose get returns one fixed client key string; create and INSTANCE
 * give the same object.
 */
package com.elvivik.socsav;

public enum ClientKeyProvider implements dagger.internal.Factory<String> {
  INSTANCE;

  @Override
  public final String get() {
    return dagger.internal.Preconditions.checkNotNull(
        "YOUR_CLIENT_KEY", "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<String> create() {
    return INSTANCE;
  }
}
