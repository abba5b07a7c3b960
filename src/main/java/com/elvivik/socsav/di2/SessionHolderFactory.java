/*
 * Builds SessionHolder objects on demand: each get call makes a new SessionHolder, runs the
 * supplied MembersInjector on it and returns it, so callers never share a holder.
 */
package com.elvivik.socsav.di2;

public final class SessionHolderFactory implements dagger.internal.Factory<SessionHolder> {
  private final dagger.MembersInjector<SessionHolder> delegate;

  @Override
  public final SessionHolder get() {
    return dagger.internal.MembersInjectors.injectMembers(delegate, new SessionHolder());
  }

  private SessionHolderFactory(dagger.MembersInjector<SessionHolder> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static dagger.internal.Factory<SessionHolder> create(dagger.MembersInjector<SessionHolder> delegate) {
    return new SessionHolderFactory(delegate);
  }
}
