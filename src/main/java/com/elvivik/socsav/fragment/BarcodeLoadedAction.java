/*
 * RxJava success callback that takes a BarcodeResult and shows its bitmap in the barcode image
 * view of a ThrottleDetailsFragment.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.barcode.BarcodeResult;

import rx.functions.Action1;

final class BarcodeLoadedAction implements Action1 {
    private final ThrottleDetailsFragment fragment;

    BarcodeLoadedAction(ThrottleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object barcodeResult) {
        // Any other emitted type throws ClassCastException here.
        BarcodeResult result = (BarcodeResult) barcodeResult;
        this.fragment.barcodeView.setImageBitmap(result.bitmap);
    }
}
