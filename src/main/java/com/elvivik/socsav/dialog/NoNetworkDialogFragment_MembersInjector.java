/*
 * Supplies the dependencies of NoNetworkDialogFragment. create wraps providers for the barcode
 * repository, the preference store and the model, and injectMembers copies one value from each
 * into the matching package-private field. The fragment calls it from onCreate, which is why
 * barcodeService and preferences are ready when onStart reads them.
 */
package com.elvivik.socsav.dialog;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NoNetworkDialogFragment_MembersInjector implements MembersInjector<NoNetworkDialogFragment> {
  private final Provider<BarcodeRepository> barcodeServiceProvider;
  private final Provider<PreferenceStore> preferencesProvider;
  private final Provider<Model> modelProvider;

  private NoNetworkDialogFragment_MembersInjector(
      Provider<BarcodeRepository> barcodeServiceProvider,
      Provider<PreferenceStore> preferencesProvider,
      Provider<Model> modelProvider) {
    // Checked only when Java assertions are enabled. Otherwise a null provider fails later, when
    // injectMembers calls get.
    assert barcodeServiceProvider != null;
    this.barcodeServiceProvider = barcodeServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NoNetworkDialogFragment> create(
      Provider<BarcodeRepository> barcodeServiceProvider,
      Provider<PreferenceStore> preferencesProvider,
      Provider<Model> modelProvider) {
    return new NoNetworkDialogFragment_MembersInjector(
        barcodeServiceProvider, preferencesProvider, modelProvider);
  }

  @Override
  public void injectMembers(NoNetworkDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.barcodeService = barcodeServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.model = modelProvider.get();
  }
}
