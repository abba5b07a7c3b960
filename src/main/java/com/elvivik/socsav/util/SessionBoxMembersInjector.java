package com.elvivik.socsav.util;

import com.elvivik.socsav.data.DataStore;

public final class SessionBoxMembersInjector implements b.b_2<SessionBox> {
  private final d.a.a_2<DataStore> sessionProvider;

  @Override
  public final void injectMembers(SessionBox instance) {
    // Null is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again and replaces the previous session.
    instance.session = sessionProvider.get();
  }

  private SessionBoxMembersInjector(d.a.a_2<DataStore> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static b.b_2<SessionBox> create(d.a.a_2<DataStore> sessionProvider) {
    return new SessionBoxMembersInjector(sessionProvider);
  }
}
