package com.elvivik.socsav.util;

import com.elvivik.socsav.data.PreferenceStore;

public final class StoreHolderMembersInjector implements b.b_2<StoreHolder> {
  private final d.a.a_2<PreferenceStore> storeProvider;

  @Override
  public final void injectMembers(StoreHolder instance) {
    // Null is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Works only because this class shares StoreHolder's package and can write its package-private
    // field.
    instance.store = storeProvider.get();
  }

  private StoreHolderMembersInjector(d.a.a_2<PreferenceStore> storeProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static b.b_2<StoreHolder> create(d.a.a_2<PreferenceStore> store) {
    return new StoreHolderMembersInjector(store);
  }
}
