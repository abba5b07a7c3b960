/*
 * Rx success callback that puts a loaded barcode bitmap into a CartwheelCheckoutDetailsFragment's
 * barcode image view.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.barcode.BarcodeResult;

final class CartwheelBarcodeAction implements rx.functions.Action1 {
    private final CartwheelCheckoutDetailsFragment fragment;

    CartwheelBarcodeAction(CartwheelCheckoutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object barcodeResult) {
        // The cast throws ClassCastException if the observable emits anything other than a
        // BarcodeResult.
        BarcodeResult result = (BarcodeResult) barcodeResult;
        this.fragment.barcodeImageView.setImageBitmap(result.bitmap);
    }
}
