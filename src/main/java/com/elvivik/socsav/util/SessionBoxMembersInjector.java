/*
 * Sets a SessionBox's session field from a DataStore provider, asking the provider once per
 * injectMembers call.
 */
package com.elvivik.socsav.util;

import com.elvivik.socsav.data.DataStore;

public final class SessionBoxMembersInjector implements dagger.MembersInjector<SessionBox> {
  private final javax.inject.Provider<DataStore> sessionProvider;

  @Override
  public final void injectMembers(SessionBox instance) {
    // A null box throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }

  /**
   * Reached only via create; the provider null check runs only when assertions are enabled.
   */
  private SessionBoxMembersInjector(javax.inject.Provider<DataStore> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<SessionBox> create(javax.inject.Provider<DataStore> sessionProvider) {
    return new SessionBoxMembersInjector(sessionProvider);
  }
}
