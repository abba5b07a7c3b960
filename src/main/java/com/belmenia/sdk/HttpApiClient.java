/*
 * Turns each JSON call into an HTTP request, sends it through one shared HttpClient and parses the
 * reply into a JSONObject. All four public calls go through execute. It encodes any payload and
 * resolves relative URLs against the SDK base URL. It then builds the request from
 * newRequestBuilder, so every call carries the same auth, version, platform, client-time and
 * optional session headers. Any response with status 300 or higher raises HttpException. A body
 * that is not valid JSON comes back as an empty object.
 */
package com.belmenia.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.belmenia.sdk.swipe.net.Credentials;
import com.belmenia.sdk.swipe.net.HttpClient;
import com.belmenia.sdk.swipe.net.HttpRequest;
import com.belmenia.sdk.swipe.net.HttpResponse;
import com.belmenia.sdk.swipe.net.MediaType;
import com.belmenia.sdk.swipe.net.RequestBody;
import com.belmenia.sdk.swipe.net.ResponseBody;
import com.belmenia.sdk.swipe.net.internal.Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class HttpApiClient implements ApiClient {

    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * Null when built with the no-arg constructor, which makes newRequestBuilder send empty
     * basic-auth credentials.
     */
    private String apiKey;
    private HttpClient httpClient = new HttpClient();

    public HttpApiClient() {}

    public HttpApiClient(String apiKey) {
        this();
        this.apiKey = apiKey;
    }

    @Override
    public HttpRequest.RequestBuilder newRequestBuilder() {
        // The session hash is read on every call, so it follows the tracker's current session;
        // with no tracker, no session header is added.
        ActivitySessionTracker tracker = Carnival.getInstance().lifecycleTracker;
        String sessionHash = tracker != null ? tracker.sessionId : null;
        HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder();
        String domainPart = "";
        String sharedSecret = "";
        // A non-empty key must have at least 12 characters: the first 12 become the basic-auth
        // user and the rest the password, so a 40-character key splits 12 + 28.
        if (!TextUtils.isEmpty(apiKey)) {
            domainPart = apiKey.substring(0, 12);
            sharedSecret = apiKey.substring(12);
        }
        // X-CLIENT-TIME is the device clock in epoch milliseconds at the moment the builder is
        // made, not when the request is sent.
        request = request.header("Authorization", Credentials.basic(domainPart, sharedSecret))
                .header("X-Carnival-Api", "7")
                .header("X-Carnival-Platform", "Android")
                .header("X-CLIENT-TIME", String.valueOf(new Date().getTime()));
        if (!TextUtils.isEmpty(sessionHash)) {
            request.header("X-CARNIVAL-SESSION-HASH", sessionHash);
        }
        return request;
    }

    @Override
    public JSONObject getJson(String url) throws IOException {
         return execute("GET", url, null);
    }

    @Override
    public JSONObject patchJson(String url, JSONObject body) throws IOException {
        return execute("PATCH", url, body);
    }

    @Override
    public JSONObject postJson(String url, JSONObject body) throws IOException {
        return execute("POST", url, body);
    }

    @Override
    public JSONObject postEmpty(String url) throws IOException {
        return execute("POST", url, null);
    }

    private JSONObject execute(String method, String url, JSONObject payload) throws IOException {
        RequestBody body = null;
        // getJson and postEmpty pass null here and so send no body at all.
        if(payload != null) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String content = payload.toString();
            Charset charset = Util.UTF_8;
            if (mediaType != null) {
                // use the media type's charset, falling back to utf-8 when it names none
                if (mediaType.charset() != null) {
                    charset = mediaType.charset();
                } else {
                    charset = null;
                }
                // When the parsed type names no charset, UTF-8 is used and appended to the media
                // type, so the header matches the bytes.
                if (charset == null) {
                    charset = Util.UTF_8;
                    mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                }
            }
            byte[] bytes = content.getBytes(charset);
            if (bytes == null) {
                throw new NullPointerException("content == null");
            }
            body = RequestBody.create(mediaType, bytes);
        }
        // Relative paths get the base URL prefixed, so "/devices" becomes base + "/devices"; null,
        // empty and anything starting with "http" pass through unchanged.
        String endpoint = !TextUtils.isEmpty(url) && !url.startsWith("http") ? Endpoints.getBaseUrl() + url : url;
        HttpRequest request = newRequestBuilder()
                .method(method, body)
                .url(endpoint)
                .build();
        HttpResponse response = httpClient.newCall(request).execute();
        // Every status of 300 or above, redirects included, counts as failure and is logged before
        // the exception is thrown.
        if (response.code >= 300) {
            Log.d("Carnival", "Request unsuccessful: " + response.code + " " + response.message);
            throw new HttpException(response.code, "Request unsuccessful: " + response.code + " " + response.message);
        }
        ResponseBody responseBody = response.body;
        String googleProjectId = response.header("X-CARNIVAL-GOOGLE-PROJECT-ID");
        String jsonResponse = responseBody.string();
        JSONObject json;
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // putOpt skips the key when the header is absent, so project_id appears only when the
            // server sends it.
            jsonObject.putOpt("project_id", googleProjectId);
            json = jsonObject;
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return json;
    }
}
