package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.model.Model;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the two injectable fields of a CertificateDetailsFragment. Each injectMembers call asks
 * both providers again rather than reusing earlier values.
 */
public final class CertificateDetailsFragment_MembersInjector
    implements MembersInjector<CertificateDetailsFragment> {
  private final Provider<Model> modelProvider;
  private final Provider<BarcodeRepository> clientProvider;

  private CertificateDetailsFragment_MembersInjector(
      Provider<Model> modelProvider, Provider<BarcodeRepository> clientProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public void injectMembers(CertificateDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.barcodeRepository = clientProvider.get();
  }

  public static MembersInjector<CertificateDetailsFragment> create(
      Provider<Model> modelProvider, Provider<BarcodeRepository> clientProvider) {
    return new CertificateDetailsFragment_MembersInjector(modelProvider, clientProvider);
  }
}
