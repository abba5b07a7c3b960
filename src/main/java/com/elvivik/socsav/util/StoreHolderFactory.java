package com.elvivik.socsav.util;

public final class StoreHolderFactory implements b.a.b_2<StoreHolder> {
  private final b.b_2<StoreHolder> delegate;

  @Override
  public final StoreHolder get() {
    // Builds a new StoreHolder on each call; nothing is cached here.
    return b.a.d_2.a(delegate, new StoreHolder());
  }

  private StoreHolderFactory(b.b_2<StoreHolder> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static b.a.b_2<StoreHolder> create(b.b_2<StoreHolder> delegate) {
    return new StoreHolderFactory(delegate);
  }
}
