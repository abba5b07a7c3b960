package com.belmenia.sdk.swipe.net;

/**
 * A request body: content bytes with their media type.
 */
public final class RequestBody {

    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType != null ? contentType.mediaType : null, content));
    }
}
