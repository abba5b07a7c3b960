/*
 * Dagger factory for the SharedPreferences file named "auth". create stores a Context provider,
 * and every get asks that provider for a Context and opens the file in private mode, so the result
 * follows whatever Context the provider returns.
 */
package com.elvivik.socsav;

import android.content.Context;
import android.content.SharedPreferences;

public final class AuthPreferencesProvider implements dagger.internal.Factory<SharedPreferences> {
  private final javax.inject.Provider<Context> contextProvider;

  private AuthPreferencesProvider(javax.inject.Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final SharedPreferences get() {
    return dagger.internal.Preconditions.checkNotNull(
        contextProvider.get().getSharedPreferences("auth", Context.MODE_PRIVATE),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SharedPreferences> create(javax.inject.Provider<Context> contextProvider) {
    return new AuthPreferencesProvider(contextProvider);
  }
}
