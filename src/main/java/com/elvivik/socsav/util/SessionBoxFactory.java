/*
 * Creates a fresh SessionBox on each get call and fills it with the supplied MembersInjector
 * before returning it, so no two callers share a box.
 */
package com.elvivik.socsav.util;

public final class SessionBoxFactory implements dagger.internal.Factory<SessionBox> {
  private final dagger.MembersInjector<SessionBox> delegate;

  @Override
  public final SessionBox get() {
    return dagger.internal.MembersInjectors.injectMembers(delegate, new SessionBox());
  }

  private SessionBoxFactory(dagger.MembersInjector<SessionBox> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static dagger.internal.Factory<SessionBox> create(dagger.MembersInjector<SessionBox> delegate) {
    return new SessionBoxFactory(delegate);
  }
}
