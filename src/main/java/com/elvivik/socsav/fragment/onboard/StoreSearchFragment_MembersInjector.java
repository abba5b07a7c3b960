/*
 * Dagger members injector whose create() wraps a provider; each injectMembers call asks that
 * provider for an AppPreferences instance.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.settings.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills StoreSearchFragment's one injected field, appPreferences.
 */
public final class StoreSearchFragment_MembersInjector implements MembersInjector<StoreSearchFragment> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private StoreSearchFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<StoreSearchFragment> create(Provider<AppPreferences> appPreferencesProvider) {
      return new StoreSearchFragment_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(StoreSearchFragment instance) {
    // Null targets are rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must not be private, since this class assigns it directly.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
