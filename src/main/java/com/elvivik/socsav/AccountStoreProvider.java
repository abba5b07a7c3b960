/*
 * Dagger factory that hands out the ServiceConfig held in ServiceConfig.DEFAULT. create wraps an
 * AppModule2, and each get reads that static field at call time and throws NullPointerException
 * with the given message if it is null.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.loading.ServiceConfig;

public final class AccountStoreProvider implements dagger.internal.Factory<ServiceConfig> {
  private final AppModule2 module;

  private AccountStoreProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ServiceConfig get() {
    return dagger.internal.Preconditions.checkNotNull(
        ServiceConfig.DEFAULT, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ServiceConfig> create(AppModule2 module) {
    return new AccountStoreProvider(module);
  }
}
