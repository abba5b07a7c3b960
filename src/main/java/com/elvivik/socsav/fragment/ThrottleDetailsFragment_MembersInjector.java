package com.elvivik.socsav.fragment;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets barcodeApi from the BarcodeRepository provider and dataStore from the PreferenceStore
 * provider. Injecting into null throws NullPointerException.
 */
public final class ThrottleDetailsFragment_MembersInjector implements MembersInjector<ThrottleDetailsFragment> {
  private final Provider<BarcodeRepository> presenterProvider;

  private final Provider<PreferenceStore> dataProvider;

  private ThrottleDetailsFragment_MembersInjector(
      final Provider<BarcodeRepository> presenterProvider,
      final Provider<PreferenceStore> dataProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null provider fails later, on its
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public final void injectMembers(final ThrottleDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.barcodeApi = presenterProvider.get();
    instance.dataStore = dataProvider.get();
  }

  public static MembersInjector<ThrottleDetailsFragment> create(
      final Provider<BarcodeRepository> presenterProvider,
      final Provider<PreferenceStore> dataProvider) {
    return new ThrottleDetailsFragment_MembersInjector(presenterProvider, dataProvider);
  }
}
