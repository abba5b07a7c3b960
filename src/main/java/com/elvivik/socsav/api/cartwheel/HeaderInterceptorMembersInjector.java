package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.login.LoginSession;
import com.elvivik.socsav.loading.ServiceConfig;

/**
 * This class sits in the same package because session and keyStore are package-private.
 */
public final class HeaderInterceptorMembersInjector implements b.b_2<HeaderInterceptor> {
  private final d.a.a_2<LoginSession> sessionProvider;

  @Override
  public final void injectMembers(HeaderInterceptor instance) {
    // A null instance fails here with a message instead of failing later in the field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are overwritten on each call with whatever the providers return at that moment.
    instance.session = sessionProvider.get();
	  instance.keyStore = keyStoreProvider.get();
  }

	private final d.a.a_2<ServiceConfig> keyStoreProvider;

	private HeaderInterceptorMembersInjector(
			d.a.a_2<LoginSession> sessionProvider, d.a.a_2<ServiceConfig> keyStoreProvider) {
    // The assert is checked only when assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
	  assert keyStoreProvider != null;
	  this.keyStoreProvider = keyStoreProvider;
  }

  public static b.b_2<HeaderInterceptor> create(
		  d.a.a_2<LoginSession> session, d.a.a_2<ServiceConfig> keyStore) {
    return new HeaderInterceptorMembersInjector(session, keyStore);
  }
}
