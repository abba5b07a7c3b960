/*
 * Rx callback that puts the bitmap of a finished BarcodeResult into a CouponDetailsFragment's
 * barcode image view; a null result, or an image view that is not set, is ignored.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.barcode.BarcodeResult;
import rx.functions.Action1;

final class CouponBarcodeAction implements Action1<BarcodeResult> {
  private final CouponDetailsFragment fragment;

  CouponBarcodeAction(CouponDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(BarcodeResult result) {
    final CouponDetailsFragment fragment = this.fragment;
    if (result != null && fragment.barcodeImageView != null) {
      fragment.barcodeImageView.setImageBitmap(result.bitmap);
    }
  }
}
