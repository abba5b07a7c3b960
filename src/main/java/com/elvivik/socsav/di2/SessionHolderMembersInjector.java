package com.elvivik.socsav.di2;

import com.elvivik.socsav.data.DataStore;

public final class SessionHolderMembersInjector implements b.b_2<SessionHolder> {
  private final d.a.a_2<DataStore> sessionProvider;

  @Override
  public final void injectMembers(SessionHolder instance) {
    // A null holder is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again and replaces any earlier session.
    instance.session = sessionProvider.get();
  }

  private SessionHolderMembersInjector(d.a.a_2<DataStore> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static b.b_2<SessionHolder> create(d.a.a_2<DataStore> sessionProvider) {
    return new SessionHolderMembersInjector(sessionProvider);
  }
}
