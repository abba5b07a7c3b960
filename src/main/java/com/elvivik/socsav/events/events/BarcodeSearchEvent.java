/*
 * Result event carrying a barcode search response in a public final field alongside the inherited
 * timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.BarcodeSearchResponse;

public class BarcodeSearchEvent extends ResultEvent {

    public final BarcodeSearchResponse barcodeResult;

    public BarcodeSearchEvent(long timestamp, int statusCode, BarcodeSearchResponse barcodeResult) {
        super(timestamp, statusCode);
        this.barcodeResult = barcodeResult;
    }
}
