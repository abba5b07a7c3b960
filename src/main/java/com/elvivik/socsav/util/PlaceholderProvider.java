/*
 * Enum singleton factory: create returns INSTANCE, and each get call makes a new Placeholder.
 */
package com.elvivik.socsav.util;

public enum PlaceholderProvider implements dagger.internal.Factory<Placeholder> {
  INSTANCE;

  @Override
  public final Placeholder get() {
    return new Placeholder();
  }

  public static dagger.internal.Factory<Placeholder> create() {
    return INSTANCE;
  }
}
