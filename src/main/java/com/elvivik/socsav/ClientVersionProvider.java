package com.elvivik.socsav;

public enum ClientVersionProvider implements b.a.b_2<String> {
  INSTANCE;

  @Override
  public final String get() {
    // A fixed version string, not read from the package info.
    return b.a.e_2.a(
        "cw-android-1.0.0",
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<String> create() {
    return INSTANCE;
  }
}
