/*
 * Rx success callback that shows a loaded barcode bitmap in a CertificateDetailsFragment's barcode
 * image view.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.barcode.BarcodeResult;

final class CertificateBarcodeAction implements rx.functions.Action1 {
    private final CertificateDetailsFragment fragment;

    CertificateBarcodeAction(CertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object barcodeResult) {
        // Expects a BarcodeResult; any other emitted type makes this cast throw.
        BarcodeResult result = (BarcodeResult) barcodeResult;
        this.fragment.barcodeImageView.setImageBitmap(result.bitmap);
    }
}
