/*
 * Error callback for the barcode load in NoNetworkDialogFragment. It logs the throwable as a
 * warning and hides the fragment's barcode image view.
 */
package com.elvivik.socsav.dialog;

import android.view.View;

import rx.functions.Action1;

final class BarcodeErrorAction implements Action1<Throwable> {
    private final NoNetworkDialogFragment fragment;

    BarcodeErrorAction(NoNetworkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Throwable e) {
        timber.log.Timber.w(e, "Error getting barcode");
        this.fragment.barcodeImage.setVisibility(View.GONE);
    }
}
