/*
 * Fills a RequesterHolder's diskCache from a DiskCache provider, asking the provider once on each
 * injectMembers call.
 */
package com.elvivik.socsav.di2;

import com.elvivik.socsav.barcode.DiskCache;

public final class RequesterHolderMembersInjector implements dagger.MembersInjector<RequesterHolder> {
  private final javax.inject.Provider<DiskCache> diskCacheProvider;

  @Override
  public final void injectMembers(RequesterHolder instance) {
    // A null holder throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.diskCache = diskCacheProvider.get();
  }

  /**
   * Reached only through create; the assert checks the provider only when assertions are enabled.
   */
  private RequesterHolderMembersInjector(javax.inject.Provider<DiskCache> diskCacheProvider) {
    assert diskCacheProvider != null;
    this.diskCacheProvider = diskCacheProvider;
  }

  public static dagger.MembersInjector<RequesterHolder> create(javax.inject.Provider<DiskCache> diskCacheProvider) {
    return new RequesterHolderMembersInjector(diskCacheProvider);
  }
}
