/*
 * Dagger factory that builds a new persistent OkHttp cookie jar on every get call. The jar pairs
 * an in-memory SetCookieCache with a SharedPreferences-backed persistor made from the injected
 * Context.
 */
package com.elvivik.socsav.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import javax.inject.Provider;

public final class CookieJarFactory implements Factory<PersistentCookieJar> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so create is the only way to make this factory. The asserts check
   * for null only when Java assertions are enabled.
   */
  private CookieJarFactory(ApiModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // The Context is taken from its provider at each get, not when the factory is built.
    Context context = contextProvider.get();
    // A constructor result is never null, so this check cannot fail; it keeps Dagger's non-null
    // contract.
    return Preconditions.checkNotNull(
        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistentCookieJar> create(ApiModule module,
      Provider<Context> contextProvider) {
    return new CookieJarFactory(module, contextProvider);
  }
}
