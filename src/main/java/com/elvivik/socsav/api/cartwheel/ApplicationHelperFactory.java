/*
 * Dagger factory that builds a new SyncState on each get. It passes the application Context from
 * the injected Context, not the Context itself.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.elvivik.socsav.util.SyncState;

import javax.inject.Provider;

public final class ApplicationHelperFactory implements Factory<SyncState> {
  private final CartwheelModule module;
  private final Provider<Context> contextProvider;

  private ApplicationHelperFactory(CartwheelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncState get() {
    Context context = contextProvider.get();
    // getApplicationContext hands SyncState the process-wide context, so the SyncState never keeps
    // a reference to a shorter-lived Activity or Service context.
    return Preconditions.checkNotNull(
        new SyncState(context.getApplicationContext()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncState> create(CartwheelModule module,
      Provider<Context> contextProvider) {
    return new ApplicationHelperFactory(module, contextProvider);
  }
}
