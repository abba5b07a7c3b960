/*
 * Stores each emitted BarcodeResult in the disk cache, including results that were just read from
 * disk, writing the bitmap as the entry's single value.
 */
package com.elvivik.socsav.barcode;

import java.io.IOException;
import java.util.Locale;

/**
 * Observable result action that is used to store a bitmap to the disk cache.
 */
final class DiskCacheWriteAction implements rx.functions.Action1<BarcodeResult> {

    private final DiskCache diskCache;

    DiskCacheWriteAction(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public void call(BarcodeResult barcodeResult) {
        // A null journal means the disk cache failed to open, so writing is skipped.
        if (diskCache.journal == null) {
            return;
        }
        com.jakewharton.disklrucache.DiskLruCache.Editor edit = null;
        try {
            // Lower-cased exactly as DiskCache lookups are, so a later contains or get finds this
            // entry.
            edit = diskCache.journal.edit(barcodeResult.key.toLowerCase(Locale.US));
            // DiskLruCache hands out no editor while another edit of the same key is open; the
            // write is then skipped.
            if (edit != null) {
                if (DiskCache.writeBitmap(barcodeResult.bitmap,
                        edit)) {
                    diskCache.journal.flush();
                    // Commit the edit
                    edit.commit();
                } else {
                    edit.abort();
                    timber.log.Timber.w("Failed to cache barcode %s to disk",
                            barcodeResult.key.toLowerCase(Locale.US));
                }
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Failed to cache barcode %s to disk",
                    barcodeResult.key.toLowerCase(Locale.US));
            // Attempt to undo any partial edits
            try {
                // Abort errors are swallowed so a failed write never reaches the stream.
                if (edit != null) {
                    edit.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
