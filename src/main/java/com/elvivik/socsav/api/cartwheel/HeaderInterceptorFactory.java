/*
 * Dagger factory whose get() creates a new HeaderInterceptor and runs the members injector on it,
 * so each returned interceptor already has its session and serviceConfig fields filled.
 */
package com.elvivik.socsav.api.cartwheel;

public final class HeaderInterceptorFactory implements dagger.internal.Factory<HeaderInterceptor> {
  private final dagger.MembersInjector<HeaderInterceptor> provider;

  @Override
  public final HeaderInterceptor get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new HeaderInterceptor());
  }

  private HeaderInterceptorFactory(dagger.MembersInjector<HeaderInterceptor> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.internal.Factory<HeaderInterceptor> create(dagger.MembersInjector<HeaderInterceptor> provider) {
    return new HeaderInterceptorFactory(provider);
  }
}
