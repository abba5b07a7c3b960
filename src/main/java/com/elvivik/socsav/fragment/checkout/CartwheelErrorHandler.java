/*
 * Stateless Rx error callback that passes barcode load failures to
 * CouponDetailsFragment.logBarcodeError.
 */
package com.elvivik.socsav.fragment.checkout;

final class CartwheelErrorHandler implements rx.functions.Action1 {
    /**
     * One instance serves every caller because the constructor is private and the handler keeps no
     * state.
     */
    private static final CartwheelErrorHandler INSTANCE = new CartwheelErrorHandler();

    private CartwheelErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return CartwheelErrorHandler.INSTANCE;
    }

    @Override
    public void call(Object error) {
        CouponDetailsFragment.logBarcodeError((Throwable) error);
    }
}
