package com.elvivik.socsav;

public enum RedirectUriProvider implements b.a.b_2<String> {
  INSTANCE;

  @Override
  public final String get() {
    // Always returns the same fixed redirect URI string.
    return b.a.e_2.a(
        "cartwheel://auth/redirect", "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<String> create() {
    return INSTANCE;
  }
}
