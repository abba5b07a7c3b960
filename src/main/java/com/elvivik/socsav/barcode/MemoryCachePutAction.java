package com.elvivik.socsav.barcode;

/**
 * Observable result action that is used to store a bitmap in the in memory cache.
 */
final class MemoryCachePutAction implements rx.functions.Action1<BarcodeResult> {

    private final MemoryCache cache;

    MemoryCachePutAction(MemoryCache cache) {
        this.cache = cache;
    }

    @Override
    public void call(BarcodeResult barcodeResult) {
        // Memory keys are used exactly as given, unlike the disk cache, which lowercases them.
        cache.lruCache.put(barcodeResult.key, barcodeResult.bitmap);
    }
}
