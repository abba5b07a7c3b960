/*
 * Creates a fresh StoreSessionHolder on each get call, runs the supplied MembersInjector on it to
 * set both fields, and returns it, so no two callers share a holder.
 */
package com.elvivik.socsav.util;

public final class StoreSessionHolderFactory implements dagger.internal.Factory<StoreSessionHolder> {
  private final dagger.MembersInjector<StoreSessionHolder> delegate;

  @Override
  public final StoreSessionHolder get() {
    return dagger.internal.MembersInjectors.injectMembers(delegate, new StoreSessionHolder());
  }

  private StoreSessionHolderFactory(dagger.MembersInjector<StoreSessionHolder> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static dagger.internal.Factory<StoreSessionHolder> create(dagger.MembersInjector<StoreSessionHolder> delegate) {
    return new StoreSessionHolderFactory(delegate);
  }
}
