/*
 * Resolves one barcode string to a BarcodeResult by trying the repository's memory cache, then its
 * disk cache, and generating the bitmap only when both miss. It reads the caches straight from the
 * BarcodeRepository it was given, so that repository must be injected first. Writing results back
 * into the caches is left to the repository's observable chain.
 */
package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import java.util.concurrent.Callable;

/**
 * This is a Callable that is responsible for getting a BarcodeResult from anywhere possible,
 * either memory cache, disk cache, or finally from generating it.
 */
final class BarcodeLoadCallable implements Callable<BarcodeResult> {

    private final BarcodeRepository repository;

    private final String barcode;

    /**
     * Text handed to the generator and used as the key of a freshly generated result; barcode is
     * the cache lookup key.
     */
    private final String rawBarcode;

    private final boolean scaled;

    private BarcodeLoadCallable(BarcodeRepository repository, String barcode, String rawBarcode) {
        this.repository = repository;
        this.barcode = barcode;
        this.rawBarcode = rawBarcode;
        // Always false, so every generate call here passes false for scaling.
        this.scaled = false;
    }

    public static Callable<BarcodeResult> create(BarcodeRepository repository, String barcode, String rawBarcode) {
        return new BarcodeLoadCallable(repository, barcode, rawBarcode);
    }

    /**
     * Retrieves the bitmap representation of the string barcode.
     *
     * @return BarcodeResult if it was generated or found in cache.
     */
    @Override
    public BarcodeResult call() throws WriterException {
        BarcodeResult barcodeResult;
        boolean inMemoryCache =
                repository.memoryCache.lruCache.get(barcode) != null;
        if (inMemoryCache) {
            timber.log.Timber.v("Barcode %s found in memory cache",
                    barcode);
            MemoryCache memoryCache = repository.memoryCache;
            // The entry is read again instead of reusing the check above, so an eviction in
            // between yields null and reaches the regeneration below.
            barcodeResult = memoryCache.lruCache.get(barcode) == null
                    ? null
                    : new BarcodeResult(barcode, memoryCache.lruCache.get(barcode));
        } else if (repository.diskCache.contains(barcode)) {
            timber.log.Timber.v("Barcode %s found in disk cache", barcode);
            barcodeResult = repository.diskCache.get(barcode);
        } else {
            timber.log.Timber.v("Barcode %s not found in any cache",
                    rawBarcode);
            Bitmap barcodeBitmap = BarcodeGenerator.generate(rawBarcode, scaled);
            barcodeResult = new BarcodeResult(rawBarcode, barcodeBitmap);
        }

        // Also catches a disk entry that failed to decode or read; a WriterException from
        // generation propagates out of call().
        if (barcodeResult == null) {
            Bitmap barcodeBitmap = BarcodeGenerator.generate(rawBarcode, scaled);
            barcodeResult = new BarcodeResult(rawBarcode, barcodeBitmap);
        }

        return barcodeResult;
    }
}
