/*
 * Fills the model and barcodeRepository fields of a CertificateDetailsFragment. create wraps two
 * providers; each injectMembers call then reads one value from each provider and writes it into
 * the fragment it is given.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.model.Model;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CertificateDetailsFragment_MembersInjector
    implements MembersInjector<CertificateDetailsFragment> {
  private final Provider<Model> modelProvider;
  private final Provider<BarcodeRepository> barcodeRepositoryProvider;

  private CertificateDetailsFragment_MembersInjector(
      Provider<Model> modelProvider, Provider<BarcodeRepository> barcodeRepositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails later, at get() inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert barcodeRepositoryProvider != null;
    this.barcodeRepositoryProvider = barcodeRepositoryProvider;
  }

  @Override
  public void injectMembers(CertificateDetailsFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.barcodeRepository = barcodeRepositoryProvider.get();
  }

  public static MembersInjector<CertificateDetailsFragment> create(
      Provider<Model> modelProvider, Provider<BarcodeRepository> barcodeRepositoryProvider) {
    return new CertificateDetailsFragment_MembersInjector(modelProvider, barcodeRepositoryProvider);
  }
}
