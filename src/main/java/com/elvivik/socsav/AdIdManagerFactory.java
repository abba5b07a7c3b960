/*
 * Dagger factory for LoginSession that calls LoginSession.getInstance() on every get. If that
 * returns null, checkNotNull throws a NullPointerException with the given message, so no null
 * session is injected. The constructor's assert rejects a null module only when assertions are
 * enabled.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.session.LoginSession;

public final class AdIdManagerFactory implements dagger.internal.Factory<LoginSession> {
  private final AppModule module;

  private AdIdManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final LoginSession get() {
    // The process-wide session, the same object the static LoginSession calls read.
    return dagger.internal.Preconditions.checkNotNull(
        LoginSession.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LoginSession> create(AppModule module) {
    return new AdIdManagerFactory(module);
  }
}
