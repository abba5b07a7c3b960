/*
 * Wraps a DiskLruCache in the app's cache directory, storing each barcode bitmap as a single PNG
 * value under its lower-cased key. If opening fails, the journal stays null and every method
 * degrades: contains returns false, get returns null, clear does nothing, and DiskCacheWriteAction
 * skips writing. Readers close each snapshot in a finally block so no entry stays open.
 */
package com.elvivik.socsav.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 *  Disk cache that is used to hold barcodes.
 *  Stores to the cache folder of the app.
 */
public final class DiskCache {

    /* package */ com.jakewharton.disklrucache.DiskLruCache journal;

    public DiskCache(Context context) {
        File dir = new File(context.getCacheDir(), "barcodeCache");
        try {
            // App version 1, one value per entry, and a size limit of 10 * 1024 * 1024 =
            // 10,485,760 bytes.
            journal = com.jakewharton.disklrucache.DiskLruCache.open(dir, 1, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            timber.log.Timber.e(e, "Failed to initialize barcode disk cache");
        }
    }

    public boolean contains(String key) {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        boolean hasBarcode = false;
        try {
            if (journal != null) {
                // Keys are lower-cased with Locale.US so lookups match writes whatever the device
                // locale; "ABC123" and "abc123" reach the same entry.
                snapshot = journal.get(key.toLowerCase(Locale.US));
                hasBarcode = snapshot != null;
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Failed to check barcode cache for barcode %s",
                    key.toLowerCase(Locale.US));
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        return hasBarcode;
    }

    public BarcodeResult get(String key) {
        Bitmap bmp = null;
        if (journal != null) {
            com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = journal.get(key.toLowerCase(Locale.US));
                // A miss returns null at once; the finally block still runs but has nothing to
                // close.
                if (snapshot == null) {
                    return null;
                }
                InputStream inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    bmp = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                }
            } catch (IOException e) {
                timber.log.Timber.w(e, "Failed to get barcode %s ", key.toLowerCase(Locale.US));
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }
        // The result keeps the caller's original key, not the lower-cased one; a failed decode or
        // read error also gives null.
        return (bmp != null) ? new BarcodeResult(key, bmp) : null;
    }

    public void clear() {
        try {
            if (journal != null) {
                com.jakewharton.disklrucache.DiskLruCache old = journal;
                File dir = old.getDirectory();
                long maxSize = old.getMaxSize();
                // The field is cleared before deleting, so if delete or reopen throws, the cache
                // stays disabled instead of referring to a deleted journal.
                journal = null;
                old.delete();
                journal = com.jakewharton.disklrucache.DiskLruCache.open(dir, 1, 1, maxSize);
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Failed to delete cache");
        }
    }

    /**
     * Helper method to write the bitmap to disk.
     *
     * @param editor Editor from the DiskLruCache used to write to the cache.
     * @return True if successfully saved.
     * @throws IOException If writing to disk fails.
     */
    static boolean writeBitmap(Bitmap bmp, com.jakewharton.disklrucache.DiskLruCache.Editor editor) throws IOException {
        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(editor.newOutputStream(0));
            // PNG is lossless, so the quality of 100 does not change the output; the stream is
            // closed even when compress fails.
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }
}
