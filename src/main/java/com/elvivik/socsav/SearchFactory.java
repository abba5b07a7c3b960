/*
 * Dagger factory that builds a SearchHistoryManager from the module's Application on each get.
 * Because a new object is never null, checkNotNull cannot fail here. The constructor's assert
 * guards the module only when assertions are enabled.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.search.SearchHistoryManager;

public final class SearchFactory implements dagger.internal.Factory<SearchHistoryManager> {
  private final AppModule module;

  private SearchFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final SearchHistoryManager get() {
    // Every get builds a new manager; the component keeps one.
    return dagger.internal.Preconditions.checkNotNull(
        new SearchHistoryManager(module.application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SearchHistoryManager> create(AppModule module) {
    return new SearchFactory(module);
  }
}
