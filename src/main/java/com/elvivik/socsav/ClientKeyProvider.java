package com.elvivik.socsav;

public enum ClientKeyProvider implements b.a.b_2<String> {
  INSTANCE;

  @Override
  public final String get() {
    // Always returns this same literal key string on every call.
    return b.a.e_2.a(
        "YOUR_CLIENT_KEY", "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<String> create() {
    return INSTANCE;
  }
}
