/*
 * Declares the JSON-over-HTTP calls the SDK makes: a preconfigured request builder, plus GET,
 * PATCH, POST with a body and POST without one, each returning parsed JSON.
 */
package com.belmenia.sdk;

import java.io.IOException;

import org.json.JSONObject;

import com.belmenia.sdk.swipe.net.HttpRequest;

interface ApiClient {
    HttpRequest.RequestBuilder newRequestBuilder();

    JSONObject getJson(String url) throws IOException;

    JSONObject patchJson(String url, JSONObject payload) throws IOException;

    JSONObject postJson(String url, JSONObject body) throws IOException;

    JSONObject postEmpty(String url) throws IOException;
}
