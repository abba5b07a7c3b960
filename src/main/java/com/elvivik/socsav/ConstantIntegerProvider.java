/*
 * Enum singleton Dagger factory for a fixed Integer. Values above 127 need not come from the
 * Integer cache, so results should be compared with equals.
 */
package com.elvivik.socsav;

public enum ConstantIntegerProvider implements dagger.internal.Factory<Integer> {
  INSTANCE;

  @Override
  public final Integer get() {
    return dagger.internal.Preconditions.checkNotNull(
        Integer.valueOf(3355443), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Integer> create() {
    return INSTANCE;
  }
}
