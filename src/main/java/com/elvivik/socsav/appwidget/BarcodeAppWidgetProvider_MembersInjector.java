/*
 * Fills the two package-visible fields of BarcodeAppWidgetProvider from Dagger providers, calling
 * get() on each provider once per injectMembers call. The constructor is private, so create is the
 * only way to build an instance.
 */
package com.elvivik.socsav.appwidget;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BarcodeAppWidgetProvider_MembersInjector implements MembersInjector<BarcodeAppWidgetProvider> {
  private final Provider<PreferenceStore> dataStoreProvider;

  private final Provider<BarcodeRepository> repositoryProvider;

  @Override
  public final void injectMembers(BarcodeAppWidgetProvider instance) {
    // A null target fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.barcodeRepository = repositoryProvider.get();
  }

  private BarcodeAppWidgetProvider_MembersInjector(Provider<PreferenceStore> dataStoreProvider,
      Provider<BarcodeRepository> repositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BarcodeAppWidgetProvider> create(
      Provider<PreferenceStore> dataStoreProvider, Provider<BarcodeRepository> repositoryProvider) {
    return new BarcodeAppWidgetProvider_MembersInjector(dataStoreProvider, repositoryProvider);
  }
}
