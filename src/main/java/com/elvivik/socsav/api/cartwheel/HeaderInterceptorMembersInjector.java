/*
 * Dagger members injector that fills HeaderInterceptor's session and serviceConfig fields from two
 * providers. Each injectMembers call asks both providers again, so the fields get whatever the
 * providers supply at injection time.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.loading.ServiceConfig;

/**
 * This class sits in the same package because session and serviceConfig are package-private.
 */
public final class HeaderInterceptorMembersInjector implements dagger.MembersInjector<HeaderInterceptor> {
  private final javax.inject.Provider<LoginSession> sessionProvider;

  @Override
  public final void injectMembers(HeaderInterceptor instance) {
    // A null instance is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
	  instance.serviceConfig = serviceConfigProvider.get();
  }

	private final javax.inject.Provider<ServiceConfig> serviceConfigProvider;

	private HeaderInterceptorMembersInjector(
			javax.inject.Provider<LoginSession> sessionProvider, javax.inject.Provider<ServiceConfig> serviceConfigProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
	  assert serviceConfigProvider != null;
	  this.serviceConfigProvider = serviceConfigProvider;
  }

  public static dagger.MembersInjector<HeaderInterceptor> create(
		  javax.inject.Provider<LoginSession> session, javax.inject.Provider<ServiceConfig> serviceConfig) {
    return new HeaderInterceptorMembersInjector(session, serviceConfig);
  }
}
