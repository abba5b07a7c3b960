/*
 * Success callback for the barcode load in NoNetworkDialogFragment. It sets the result's bitmap on
 * the image view; onStart delivers this on the main thread, so touching the view here is allowed.
 */
package com.elvivik.socsav.dialog;

import com.elvivik.socsav.barcode.BarcodeResult;

import rx.functions.Action1;

final class BarcodeImageAction implements Action1<BarcodeResult> {
    private final NoNetworkDialogFragment fragment;

    BarcodeImageAction(NoNetworkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(BarcodeResult result) {
        this.fragment.barcodeImage.setImageBitmap(result.bitmap);
    }
}
