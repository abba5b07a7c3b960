/*
 * Creates a fresh StoreHolder on each get call and fills it with the supplied MembersInjector
 * before returning it, so callers never share a holder.
 */
package com.elvivik.socsav.util;

public final class StoreHolderFactory implements dagger.internal.Factory<StoreHolder> {
  private final dagger.MembersInjector<StoreHolder> delegate;

  @Override
  public final StoreHolder get() {
    return dagger.internal.MembersInjectors.injectMembers(delegate, new StoreHolder());
  }

  private StoreHolderFactory(dagger.MembersInjector<StoreHolder> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static dagger.internal.Factory<StoreHolder> create(dagger.MembersInjector<StoreHolder> delegate) {
    return new StoreHolderFactory(delegate);
  }
}
