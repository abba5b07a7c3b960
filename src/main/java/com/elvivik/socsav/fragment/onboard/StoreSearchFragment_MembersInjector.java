package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.settings.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills StoreSearchFragment's one injected field: locationServiceProvider supplies
 * locationSelector.
 */
public final class StoreSearchFragment_MembersInjector implements MembersInjector<StoreSearchFragment> {
  private final Provider<AppPreferences> locationServiceProvider;

  /**
   * The null check is an assert and runs only when assertions are enabled.
   */
  private StoreSearchFragment_MembersInjector(Provider<AppPreferences> locationServiceProvider) {
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<StoreSearchFragment> create(Provider<AppPreferences> locationServiceProvider) {
      return new StoreSearchFragment_MembersInjector(locationServiceProvider);
  }

  @Override
  public void injectMembers(StoreSearchFragment instance) {
    // Rejects a null fragment before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationSelector = locationServiceProvider.get();
  }
}
