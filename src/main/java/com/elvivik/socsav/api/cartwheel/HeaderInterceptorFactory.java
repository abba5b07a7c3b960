package com.elvivik.socsav.api.cartwheel;

/**
 * Each get() constructs a new HeaderInterceptor rather than sharing one.
 */
public final class HeaderInterceptorFactory implements b.a.b_2<HeaderInterceptor> {
  private final b.b_2<HeaderInterceptor> provider;

  @Override
  public final HeaderInterceptor get() {
    return b.a.d_2.a(provider, new HeaderInterceptor());
  }

  private HeaderInterceptorFactory(b.b_2<HeaderInterceptor> provider) {
    // The assert is checked only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static b.a.b_2<HeaderInterceptor> create(b.b_2<HeaderInterceptor> provider) {
    return new HeaderInterceptorFactory(provider);
  }
}
