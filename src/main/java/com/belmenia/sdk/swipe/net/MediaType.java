package com.belmenia.sdk.swipe.net;

import java.nio.charset.Charset;

/**
 * A media type such as "application/json; charset=utf-8".
 */
public final class MediaType {

    final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns null when the text is not a media type.
     */
    public static MediaType parse(String string) {
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(string);
        return mediaType != null ? new MediaType(mediaType) : null;
    }

    /**
     * The charset parameter, or null when there is none.
     */
    public Charset charset() {
        return mediaType.charset();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
