package com.belmenia.sdk.swipe.net;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * The SDK's HTTP client: each call runs one request on an OkHttp client that this instance keeps.
 */
public final class HttpClient {

    private final OkHttpClient client = new OkHttpClient();

    public Call newCall(HttpRequest request) {
        return new Call(client.newCall(request.request));
    }

    /**
     * One request, ready to be run on the calling thread.
     */
    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public HttpResponse execute() throws IOException {
            return new HttpResponse(call.execute());
        }
    }
}
