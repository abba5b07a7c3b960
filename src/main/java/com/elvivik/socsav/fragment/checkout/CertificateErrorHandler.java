/*
 * Stateless Rx error callback that logs barcode failures through
 * CouponDetailsFragment.logBarcodeError.
 */
package com.elvivik.socsav.fragment.checkout;

final class CertificateErrorHandler implements rx.functions.Action1 {
    /**
     * A single shared instance, since the constructor is private and getInstance returns only this
     * field.
     */
    private static final CertificateErrorHandler INSTANCE = new CertificateErrorHandler();

    private CertificateErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return CertificateErrorHandler.INSTANCE;
    }

    @Override
    public void call(Object error) {
        CouponDetailsFragment.logBarcodeError((Throwable) error);
    }
}
