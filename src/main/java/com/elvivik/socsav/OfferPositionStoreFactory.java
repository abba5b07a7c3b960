/*
 * Dagger factory that builds an OfferPositionStore from the module's Application on each get.
 * Because a freshly constructed object is never null, the null check here cannot fail. A null
 * module trips the assert only when assertions are enabled.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.data.myoffers.OfferPositionStore;

public final class OfferPositionStoreFactory implements dagger.internal.Factory<OfferPositionStore> {
  private final AppModule module;

  private OfferPositionStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final OfferPositionStore get() {
    // Every get builds a new store; the component keeps one.
    return dagger.internal.Preconditions.checkNotNull(
        new OfferPositionStore(module.application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OfferPositionStore> create(AppModule module) {
    return new OfferPositionStoreFactory(module);
  }
}
