package com.elvivik.socsav.fragment.checkout;

final class CertificateErrorHandler implements rx.c.b_2 {
    /**
     * Holds no state, so one shared instance serves every barcode error callback.
     */
    private static final CertificateErrorHandler INSTANCE = new CertificateErrorHandler();

    private CertificateErrorHandler() {
    }

    public static rx.c.b_2 getInstance() {
        return CertificateErrorHandler.INSTANCE;
    }

    @Override
    public void call(Object p0) {
        CertificateDetailsFragment.logBarcodeError(((Throwable) p0));
    }
}
