package com.elvivik.socsav.fragment.checkout;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance serves every subscription. Each error is forwarded to
 * CouponDetailsFragment.logBarcodeError.
 */
final class CouponErrorAction implements Action1<Throwable> {
  private static final CouponErrorAction instance = new CouponErrorAction();

  private CouponErrorAction() {}

  public static Action1<Throwable> getInstance() {
    return instance;
  }

  @Override
  public void call(Throwable t) {
    CouponDetailsFragment.logBarcodeError(t);
  }
}
