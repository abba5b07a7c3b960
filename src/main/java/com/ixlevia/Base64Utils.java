/*
 * Wraps Android Base64 with the URL-safe, no-wrap flags used for keys, uuids and tokens; encoding
 * returns an empty string if it throws. getVersion encodes a fixed version string for the
 * X-Cbt-Version header.
 */
package com.ixlevia;

import android.util.Base64;

final class Base64Utils {

    protected static String getVersion() {
        String version = "2.0.5";
        return encodeBase64(version.getBytes());
    }

    protected static String encodeBase64(byte[] bytes) {
        String text = "";

        try {
            text = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
        }

        return text;
    }

    protected static byte[] decodeBase64(String text) {
        byte[] bytes;

        try {
            bytes = Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            bytes = Base64.decode("", Base64.URL_SAFE | Base64.NO_WRAP);
        }

        return bytes;
    }
}
