/*
 * Dagger factory that builds a PreferenceStore from the module's Application on each get. Because
 * a freshly constructed object is never null, the null check cannot fail. A null module is caught
 * only when assertions are enabled.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.data.PreferenceStore;

public final class PreferenceStoreFactory implements dagger.internal.Factory<PreferenceStore> {
  private final AppModule module;

  private PreferenceStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final PreferenceStore get() {
    // Every get builds a new store over the same preferences.
    return dagger.internal.Preconditions.checkNotNull(
        new PreferenceStore(module.application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PreferenceStore> create(AppModule module) {
    return new PreferenceStoreFactory(module);
  }
}
