package com.elvivik.socsav.di2;

import com.elvivik.socsav.barcode.DiskCache;

public final class RequesterHolderMembersInjector implements dagger.MembersInjector<RequesterHolder> {
  private final javax.inject.Provider<DiskCache> requesterProvider;

  @Override
  public final void injectMembers(RequesterHolder instance) {
    // Null is rejected before the provider is asked for a DiskCache.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any earlier value; each injection queries the provider again.
    instance.requester = requesterProvider.get();
  }

  private RequesterHolderMembersInjector(javax.inject.Provider<DiskCache> requesterProvider) {
    assert requesterProvider != null;
    this.requesterProvider = requesterProvider;
  }

  public static dagger.MembersInjector<RequesterHolder> create(javax.inject.Provider<DiskCache> requesterProvider) {
    return new RequesterHolderMembersInjector(requesterProvider);
  }
}
