/*
 * Dagger factory for Model that calls Model.getInstance() on each get, and a null result makes get
 * throw a NullPointerException. The constructor's assert checks the module only when assertions
 * are enabled.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.model.Model;

public final class ModelFactory implements dagger.internal.Factory<Model> {
  private final AppModule module;

  private ModelFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Model get() {
    // The process-wide model, the same object Model.getInstance() gives everywhere else.
    return dagger.internal.Preconditions.checkNotNull(
        Model.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Model> create(AppModule module) {
    return new ModelFactory(module);
  }
}
