package com.belmenia.sdk.swipe.net;

/**
 * An HTTP request, made with {@link RequestBuilder}.
 */
public final class HttpRequest {

    final okhttp3.Request request;

    HttpRequest(okhttp3.Request request) {
        this.request = request;
    }

    public static final class RequestBuilder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /**
         * Sets the header, replacing any value it had.
         */
        public RequestBuilder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /**
         * A method that needs a body but is given none (POST to an action URL, say) sends an
         * empty one.
         */
        public RequestBuilder method(String method, RequestBody body) {
            okhttp3.RequestBody requestBody = body != null ? body.body
                    : method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                    ? okhttp3.RequestBody.create(null, new byte[0]) : null;
            builder.method(method, requestBody);
            return this;
        }

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
