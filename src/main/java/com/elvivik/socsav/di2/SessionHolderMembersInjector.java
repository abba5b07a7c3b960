/*
 * Sets a SessionHolder's session field from a DataStore provider, asking the provider once per
 * injectMembers call.
 */
package com.elvivik.socsav.di2;

import com.elvivik.socsav.data.DataStore;

public final class SessionHolderMembersInjector implements dagger.MembersInjector<SessionHolder> {
  private final javax.inject.Provider<DataStore> sessionProvider;

  @Override
  public final void injectMembers(SessionHolder instance) {
    // A null holder is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }

  /**
   * Built only via create; the provider null check runs only when assertions are enabled.
   */
  private SessionHolderMembersInjector(javax.inject.Provider<DataStore> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<SessionHolder> create(javax.inject.Provider<DataStore> sessionProvider) {
    return new SessionHolderMembersInjector(sessionProvider);
  }
}
