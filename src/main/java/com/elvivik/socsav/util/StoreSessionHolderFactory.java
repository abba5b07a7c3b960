package com.elvivik.socsav.util;

public final class StoreSessionHolderFactory implements b.a.b_2<StoreSessionHolder> {
  private final b.b_2<StoreSessionHolder> delegate;

  @Override
  public final StoreSessionHolder get() {
    // A new StoreSessionHolder on every call; this factory keeps no reference to it.
    return b.a.d_2.a(delegate, new StoreSessionHolder());
  }

  private StoreSessionHolderFactory(b.b_2<StoreSessionHolder> delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public static b.a.b_2<StoreSessionHolder> create(b.b_2<StoreSessionHolder> delegate) {
    return new StoreSessionHolderFactory(delegate);
  }
}
