/*
 * RxJava error callback for a ThrottleDetailsFragment barcode load: it logs the failure as a
 * warning and hides the barcode image view.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

import rx.functions.Action1;
import timber.log.Timber;

final class BarcodeErrorAction implements Action1 {
    private final ThrottleDetailsFragment fragment;

    BarcodeErrorAction(ThrottleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object error) {
        Timber.w((Throwable) error, "Error getting barcode");
        // GONE is used so the hidden view also gives up its layout space.
        this.fragment.barcodeView.setVisibility(View.GONE);
    }
}
