package com.elvivik.socsav;

import com.elvivik.socsav.loading.ServiceConfig;

public final class AccountStoreProvider implements b.a.b_2<ServiceConfig> {
  private final AppModule2 module;

  private AccountStoreProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ServiceConfig get() {
    // The result does not depend on the module: every get returns ServiceConfig.DEFAULT.
    return b.a.e_2.a(
        ServiceConfig.DEFAULT, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<ServiceConfig> create(AppModule2 module) {
    return new AccountStoreProvider(module);
  }
}
