/*
 * Dagger members injector that sets a CategoryFragment's preference store, calling the provider
 * once per injection.
 */
package com.elvivik.socsav.fragment.offers.category;

import com.elvivik.socsav.data.PreferenceStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryFragmentMembersInjector implements MembersInjector {

  private final Provider<PreferenceStore> preferencesProvider;

  @Override
  public final void injectMembers(Object instance) {
    CategoryFragment categoryFragment = (CategoryFragment) instance;
    // The cast runs first; a null instance passes it and is rejected here with an explicit
    // message.
    if (categoryFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    categoryFragment.preferences = preferencesProvider.get();
  }

  private CategoryFragmentMembersInjector(Provider<PreferenceStore> preferencesProvider) {
    // The assert only checks when JVM assertions are enabled; otherwise a null provider fails at
    // the first injection.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CategoryFragment> create(Provider<PreferenceStore> preferencesProvider) {
    return new CategoryFragmentMembersInjector(preferencesProvider);
  }
}
