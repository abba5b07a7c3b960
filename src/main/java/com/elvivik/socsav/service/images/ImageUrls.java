package com.elvivik.socsav.service.images;

/**
 * Singleton object to serve offer cell images for specific sizes.
 */
public final class ImageUrls {

    private static ImageUrls instance = null;
    private static Object lock = new Object();

    private ImageUrls() {
    }

    /**
     * Created lazily under the lock. The instance holds no state, and getSizedImageUrl is static.
     */
    public static ImageUrls getInstance() {
        synchronized (lock) {
            if (instance == null)
                instance = new ImageUrls();
        }
        return instance;
    }

    /**
     * Gets the offer image url for the requested size.
     * Maps the requested size to one of the supported image size buckets
     * and replaces the "${...}" placeholder of the url with it.
     */
    public static String getSizedImageUrl(String size, String imageUrl) {
        final String defaultSize = "160";
        String bucket;

        // A null or non-numeric size throws NumberFormatException.
        int requestedImageSize = Integer.valueOf(size);

        // Upper bounds are exclusive except at 160. For example, 39 gives 40, 40 gives 60, 160
        // gives 160 and 161 gives 300. Zero or negative falls back to 160.
        if (requestedImageSize <= 0) {
            bucket = defaultSize;
        } else if (requestedImageSize < 40) {
            bucket = "40";
        } else if (requestedImageSize < 60) {
            bucket = "60";
        } else if (requestedImageSize < 80) {
            bucket = "80";
        } else if (requestedImageSize < 120) {
            bucket = "120";
        } else if (requestedImageSize <= 160) {
            bucket = defaultSize;
        } else {
            bucket = "300";
        }

        // The url needs "${" before "}". For example, "img${size}.jpg" with bucket 80 becomes
        // "img_80x80.jpg". Without "${", substring(0, -1) throws.
        int firstIndex = imageUrl.indexOf("${");
        int lastIndex = imageUrl.indexOf("}");
        return imageUrl.substring(0, firstIndex) + "_" + bucket + "x" + bucket + imageUrl.substring(lastIndex+1, imageUrl.length());
    }
}
