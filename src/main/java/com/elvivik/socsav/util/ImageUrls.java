/*
 * Turns an ImageRequest's URL template into a URL for a square image, with the edge picked from a
 * fixed set of sizes according to screen density.
 */
package com.elvivik.socsav.util;

import android.util.TypedValue;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.model.ImageRequest;

/**
 * Routines for converting image URLs in app-specific ways.
 */
public final class ImageUrls {
    /**
     * Converts an ImageRequest into a size-appropriate URL for retrieving the image.
     */
    public static String getImageUrl(ImageRequest request) {
        final int defaultSize = 160;
        // Converts 160dp to pixels for this screen, so sizeInDp holds a pixel count: 160 at
        // density 1.0, 480 at density 3.0.
        final int sizeInDp = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultSize,
                SocialSavingsApplication.getAppContext().getResources().getDisplayMetrics()));
        // Bucket the scaled size into one of the supported image sizes.
        int size;
        // Each branch picks the smallest bucket strictly above the value: 40 gives 60, 150 gives
        // 160, 160 or more gives 300, and a non-positive value falls back to 160.
        if (sizeInDp > 0 && sizeInDp < 40) {
            size = 40;
        } else if (sizeInDp > 0 && sizeInDp < 60) {
            size = 60;
        } else if (sizeInDp > 0 && sizeInDp < 80) {
            size = 80;
        } else if (sizeInDp > 0 && sizeInDp < 120) {
            size = 120;
        } else if (sizeInDp > 0 && sizeInDp < 160) {
            size = 160;
        } else if (sizeInDp > 0) {
            size = 300;
        } else {
            size = defaultSize;
        }
        return buildSizedUrl(request, size, size);
    }

    public static String buildSizedUrl(ImageRequest request, int width, int height) {
        String url = null;
        if (null != request && null != request.url) {
            final String template = request.url;
            final String x = String.valueOf(width);
            final String y = String.valueOf(height);

            // Text from the first ${ through the first } becomes _WxH, so a${s}.png with 60 gives
            // a_60x60.png; the template must hold ${ before }, or substring throws.
            final int start = template.indexOf("${");
            final int end = template.indexOf("}");

            url = template.substring(0, start) + "_" + x + "x" + y + template.substring(end + 1, template.length());
        }
        return url;
    }
}
