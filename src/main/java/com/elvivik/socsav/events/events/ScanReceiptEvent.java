/*
 * Result event whose receipt field holds the scan receipt response passed to the constructor.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;

public class ScanReceiptEvent extends ResultEvent {

    public final ScanReceiptResponse receipt;

    public ScanReceiptEvent(long timestamp, int statusCode, ScanReceiptResponse response) {
        super(timestamp, statusCode);
        this.receipt = response;
    }
}
