package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Barcode pictures by barcode string, in an eighth of the memory the app may use.
 */
public class MemoryCache {

    public final LruCache<String, Bitmap> lruCache;

    public MemoryCache() {
        int maxKilobytes = (int) (Runtime.getRuntime().maxMemory() / 1024);
        lruCache = new LruCache<String, Bitmap>(maxKilobytes / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }
}
