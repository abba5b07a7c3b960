package com.elvivik.socsav.util;

public enum PlaceholderProvider implements b.a.b_2<Placeholder> {
  INSTANCE;

  @Override
  public final Placeholder get() {
    // A single enum provider, but each get() returns a distinct Placeholder.
    return new Placeholder();
  }

  public static b.a.b_2<Placeholder> create() {
    return INSTANCE;
  }
}
