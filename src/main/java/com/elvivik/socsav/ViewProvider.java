/*
 * Dagger factory for a ContentSetter. create wraps a ViewModule, and each get returns the value of
 * ContentSetter.DEFAULT_SETTER at call time, throwing NullPointerException with the given message
 * if it is null.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.view.ContentSetter;

public final class ViewProvider implements dagger.internal.Factory<ContentSetter> {
  private final ViewModule module;

  private ViewProvider(ViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ContentSetter get() {
    return dagger.internal.Preconditions.checkNotNull(
        ContentSetter.DEFAULT_SETTER,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ContentSetter> create(ViewModule module) {
    return new ViewProvider(module);
  }
}
