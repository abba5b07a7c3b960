package com.elvivik.socsav.barcode;

/**
 * Repository class to get Barcode Bitmaps from either an in memory cache, disk cache, or
 * from generating it. The retrieved barcode is then stored in both the memory and disk caches.
 */
public final class BarcodeRepository {

    /**
     * Package-private so the members injector can fill these fields and BarcodeLoadCallable can
     * read the caches.
     */
    BarcodeGenerator generator;

    MemoryCache memoryCache;

    DiskCache diskCache;

    /**
     * Returns a BarcodeResult with the bitmap representation of the requested barcode
     */
    public rx.Observable<BarcodeResult> getBarcode(String bcString) {
        // Get the barcode from wherever
        rx.Observable<BarcodeResult> barcodeResult = rx.Observable.fromCallable(BarcodeLoadCallable.create(this, bcString, bcString));

        // Cache the barcode to memory and disk in case we had to generate it
        return barcodeResult.doOnNext(new MemoryCachePutAction(memoryCache))
                .doOnNext(new DiskCacheWriteAction(diskCache));
    }
}
