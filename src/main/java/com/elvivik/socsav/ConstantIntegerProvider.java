package com.elvivik.socsav;

public enum ConstantIntegerProvider implements b.a.b_2<Integer> {
  INSTANCE;

  @Override
  public final Integer get() {
    // A single shared instance that always returns 3355443 as an Integer.
    return b.a.e_2.a(
        Integer.valueOf(3355443), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<Integer> create() {
    return INSTANCE;
  }
}
