package com.elvivik.socsav.di2;

public final class SessionHolderFactory implements b.a.b_2<SessionHolder> {
  private final b.b_2<SessionHolder> delegate;

  @Override
  public final SessionHolder get() {
    // Each call builds a new SessionHolder; this factory caches no instance.
    return b.a.d_2.a(delegate, new SessionHolder());
  }

  private SessionHolderFactory(b.b_2<SessionHolder> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static b.a.b_2<SessionHolder> create(b.b_2<SessionHolder> delegate) {
    return new SessionHolderFactory(delegate);
  }
}
