package com.elvivik.socsav.util;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;

public final class StoreSessionHolderMembersInjector implements b.b_2<StoreSessionHolder> {
  private final d.a.a_2<PreferenceStore> storeProvider;
  private final d.a.a_2<DataStore> sessionProvider;

  @Override
  public final void injectMembers(StoreSessionHolder instance) {
    // Null is rejected before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Store is set before session. If the session provider throws, the new store stays assigned.
    instance.store = storeProvider.get();
    instance.session = sessionProvider.get();
  }

  private StoreSessionHolderMembersInjector(d.a.a_2<PreferenceStore> storeProvider, d.a.a_2<DataStore> sessionProvider) {
    // These asserts only check when assertions are enabled at runtime.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static b.b_2<StoreSessionHolder> create(d.a.a_2<PreferenceStore> storeProvider, d.a.a_2<DataStore> sessionProvider) {
    return new StoreSessionHolderMembersInjector(storeProvider, sessionProvider);
  }
}
