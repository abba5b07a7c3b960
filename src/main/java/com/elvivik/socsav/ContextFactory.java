/*
 * Dagger factory that provides the Application held by AppModule as a Context, returning the same
 * object on each get. If the module holds null, get throws a NullPointerException with the given
 * message.
 */
package com.elvivik.socsav;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  private ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Context get() {
    // The Application itself, not a wrapper: AppCacheFactory casts this context to Application.
    return dagger.internal.Preconditions.checkNotNull(
        module.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
