/*
 * Sets the barcodeService field of a CouponDetailsFragment from a BarcodeRepository provider.
 * create keeps the provider, and each injectMembers call reads it once.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.barcode.BarcodeRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponDetailsFragment_MembersInjector
    implements MembersInjector<CouponDetailsFragment> {
  private final Provider<BarcodeRepository> repositoryProvider;

  private CouponDetailsFragment_MembersInjector(Provider<BarcodeRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(CouponDetailsFragment instance) {
    // The check runs before the provider is read, so a null fragment never triggers a lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.barcodeService = repositoryProvider.get();
  }

  public static MembersInjector<CouponDetailsFragment> create(
      Provider<BarcodeRepository> repositoryProvider) {
    return new CouponDetailsFragment_MembersInjector(repositoryProvider);
  }
}
