package com.belmenia.sdk.swipe.net;

/**
 * The status, message and body of a response; headers are read with {@link #header(String)}.
 */
public final class HttpResponse {

    public final int code;
    public final String message;
    public final ResponseBody body;
    private final okhttp3.Response response;

    HttpResponse(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.message = response.message();
        this.body = new ResponseBody(response.body());
    }

    /**
     * The last value of the named header, or null when the response has none.
     */
    public String header(String name) {
        return response.header(name);
    }
}
