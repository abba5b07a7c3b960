package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for a scanned receipt: the code read from its barcode.
 */
public class ScanReceiptRequestBody {

    private final String receiptCode;

    public ScanReceiptRequestBody(final String receiptCode) {
        this.receiptCode = receiptCode;
    }
}
