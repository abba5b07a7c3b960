package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;

/**
 * A barcode string and its picture.
 */
public class BarcodeResult {

    public final String key;

    public final Bitmap bitmap;

    public BarcodeResult(String key, Bitmap bitmap) {
        this.key = key;
        this.bitmap = bitmap;
    }
}
