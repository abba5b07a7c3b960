/*
 * Dagger MembersInjector for ThrottleDetailsFragment. create stores a BarcodeRepository provider
 * and a PreferenceStore provider, and each injectMembers call writes one get() from each into the
 * fragment.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThrottleDetailsFragment_MembersInjector implements MembersInjector<ThrottleDetailsFragment> {
  private final Provider<BarcodeRepository> barcodeRepositoryProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private ThrottleDetailsFragment_MembersInjector(
      final Provider<BarcodeRepository> barcodeRepositoryProvider,
      final Provider<PreferenceStore> preferenceStoreProvider) {
    // Null checks run only when assertions are enabled.
    assert barcodeRepositoryProvider != null;
    this.barcodeRepositoryProvider = barcodeRepositoryProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public final void injectMembers(final ThrottleDetailsFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names differ from the provider types: the BarcodeRepository goes into barcodeApi and
    // the PreferenceStore goes into dataStore.
    instance.barcodeApi = barcodeRepositoryProvider.get();
    instance.dataStore = preferenceStoreProvider.get();
  }

  public static MembersInjector<ThrottleDetailsFragment> create(
      final Provider<BarcodeRepository> barcodeRepositoryProvider,
      final Provider<PreferenceStore> preferenceStoreProvider) {
    return new ThrottleDetailsFragment_MembersInjector(barcodeRepositoryProvider, preferenceStoreProvider);
  }
}
