package com.elvivik.socsav.util;

public final class SessionBoxFactory implements b.a.b_2<SessionBox> {
  private final b.b_2<SessionBox> delegate;

  @Override
  public final SessionBox get() {
    // Each call creates a new SessionBox; this factory keeps no instance.
    return b.a.d_2.a(delegate, new SessionBox());
  }

  private SessionBoxFactory(b.b_2<SessionBox> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static b.a.b_2<SessionBox> create(b.b_2<SessionBox> delegate) {
    return new SessionBoxFactory(delegate);
  }
}
