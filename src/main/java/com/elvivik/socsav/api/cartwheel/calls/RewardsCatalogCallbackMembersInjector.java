/*
 * Dagger members injector that sets a RewardsCatalogCallback's model field from a provider, asking
 * the provider again on every injectMembers call.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Model;

/**
 * This class sits in the same package because model is package-private.
 */
public final class RewardsCatalogCallbackMembersInjector
    implements dagger.MembersInjector<RewardsCatalogCallback> {

  private final javax.inject.Provider<Model> modelProvider;

  @Override
  public final void injectMembers(RewardsCatalogCallback instance) {
    // A null callback is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  private RewardsCatalogCallbackMembersInjector(javax.inject.Provider<Model> modelProvider) {
    // The assert fires only when assertions are enabled in the JVM.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static dagger.MembersInjector<RewardsCatalogCallback> create(javax.inject.Provider<Model> modelProvider) {
    return new RewardsCatalogCallbackMembersInjector(modelProvider);
  }
}
