package com.elvivik.socsav;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A class rather than an enum because it holds a context provider; each create call returns a new
 * instance.
 */
public final class AuthPreferencesProvider implements b.a.b_2<SharedPreferences> {
  private final d.a.a_2<Context> contextProvider;

  private AuthPreferencesProvider(d.a.a_2<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final SharedPreferences get() {
    // Mode 0 is Context.MODE_PRIVATE. The context is fetched on every get.
    return b.a.e_2.a(
        contextProvider.get().getSharedPreferences("auth", 0),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<SharedPreferences> create(d.a.a_2<Context> contextProvider) {
    return new AuthPreferencesProvider(contextProvider);
  }
}
