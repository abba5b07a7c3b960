/*
 * Dagger factory that builds a LocationProvider from the injected Context whenever get() is
 * called. The module and context provider are fixed at creation through create(), which is the
 * only way to make one because the constructor is private.
 */
package com.elvivik.socsav.fragment.onboard;

import android.content.Context;

import com.elvivik.socsav.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationHelperFactory implements Factory<LocationProvider> {
  private final FragmentModule module;
  private final Provider<Context> contextProvider;

  private LocationHelperFactory(FragmentModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    // Nothing is cached: each call asks contextProvider for the Context again and makes a new
    // LocationProvider.
    return Preconditions.checkNotNull(
        new LocationProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(FragmentModule module, Provider<Context> contextProvider) {
    return new LocationHelperFactory(module, contextProvider);
  }
}
