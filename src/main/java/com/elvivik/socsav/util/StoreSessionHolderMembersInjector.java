/*
 * Sets a StoreSessionHolder's store and session from two providers, asking each once per
 * injectMembers call. Instances come only from create, because the constructor is private.
 */
package com.elvivik.socsav.util;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;

public final class StoreSessionHolderMembersInjector implements dagger.MembersInjector<StoreSessionHolder> {
  private final javax.inject.Provider<PreferenceStore> storeProvider;
  private final javax.inject.Provider<DataStore> sessionProvider;

  @Override
  public final void injectMembers(StoreSessionHolder instance) {
    // A null holder is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The store is fetched before the session on every call.
    instance.store = storeProvider.get();
    instance.session = sessionProvider.get();
  }

  /**
   * The provider null checks run only when Java assertions are enabled.
   */
  private StoreSessionHolderMembersInjector(javax.inject.Provider<PreferenceStore> storeProvider, javax.inject.Provider<DataStore> sessionProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<StoreSessionHolder> create(javax.inject.Provider<PreferenceStore> storeProvider, javax.inject.Provider<DataStore> sessionProvider) {
    return new StoreSessionHolderMembersInjector(storeProvider, sessionProvider);
  }
}
