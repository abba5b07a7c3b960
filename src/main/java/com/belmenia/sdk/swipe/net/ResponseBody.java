package com.belmenia.sdk.swipe.net;

import java.io.IOException;

/**
 * A response body, read once.
 */
public final class ResponseBody {

    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /**
     * Reads the whole body as text and closes it.
     */
    public String string() throws IOException {
        return body.string();
    }
}
