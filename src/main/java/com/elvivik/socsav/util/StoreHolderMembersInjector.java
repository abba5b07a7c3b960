/*
 * Sets a StoreHolder's package-private store field from a PreferenceStore provider, asking the
 * provider once per injectMembers call.
 */
package com.elvivik.socsav.util;

import com.elvivik.socsav.data.PreferenceStore;

public final class StoreHolderMembersInjector implements dagger.MembersInjector<StoreHolder> {
  private final javax.inject.Provider<PreferenceStore> storeProvider;

  @Override
  public final void injectMembers(StoreHolder instance) {
    // A null holder throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

  private StoreHolderMembersInjector(javax.inject.Provider<PreferenceStore> storeProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  /**
   * The only way to build one; its provider null assert runs only with assertions enabled.
   */
  public static dagger.MembersInjector<StoreHolder> create(javax.inject.Provider<PreferenceStore> store) {
    return new StoreHolderMembersInjector(store);
  }
}
