package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a barcode string as a Code 128 barcode, black bars on white.
 */
public class BarcodeGenerator {

    /** Height of the bars, in pixels, of an unscaled barcode. */
    private static final int HEIGHT = 100;

    /** Size factor of a scaled barcode. */
    private static final int SCALE = 3;

    /**
     * @param scaled false: one pixel per bar module; true: three
     */
    public static Bitmap generate(String contents, boolean scaled) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, 0, HEIGHT);
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (scaled) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width * SCALE, height * SCALE, false);
        }
        return bitmap;
    }
}
