package com.elvivik.socsav.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * What the scanner looks for: product codes (UPC/EAN) and the Code 39/93/128 of receipts.
 */
public final class ScanSettings {

    public static final Collection<BarcodeFormat> decodeFormats = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128);

    private ScanSettings() {
    }
}
