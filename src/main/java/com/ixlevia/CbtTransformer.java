/*
 * Signs outgoing requests to guarded domains, reacts to rate-limited responses, and sets up the
 * state AGProofProvider runs on. transformRequest adds an X-Cbt header. The header holds an
 * HMAC-SHA224 of the body for POST and PUT, or of the path and query for GET and HEAD, keyed with
 * sessionKey and followed by the uuid bytes. AGProofProvider replaces sessionKey and uuid after a
 * successful proof; until then, random values are generated here. initProofOfWork reads
 * contextRef, so setContext has to run first.
 */
package com.ixlevia;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.Buffer;

import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CbtTransformer {

    /**
     * Held weakly so the activity can be collected; get() can return null after setContext.
     */
    private static WeakReference<Context> contextRef = null;
    /**
     * Starts empty, so until setGuardedDomains is called no URL is guarded and no request is
     * changed.
     */
    private static String[] guardedDomains = new String[0];

    /**
     * Expected to be 28 bytes, the HMAC-SHA224 length. Any other length, including null, is
     * replaced with random bytes at the next signing.
     */
    public static byte[] sessionKey = null;
    public static String uuid = null;

    public static WeakReference<Context> getContext() {
        return contextRef;
    }

    public static void setContext(Context context) {
        if ( contextRef != null ) {
            contextRef.clear();
        }

        contextRef = new WeakReference<>(context);
    }

    /**
     * Requests outside the guarded domains pass through unchanged. For guarded ones the request is
     * rebuilt even if signing throws, so it is still sent, only without X-Cbt. Methods other than
     * POST, PUT, GET and HEAD get no header.
     */
    public static Request transformRequest(Request origRequest) {
        Request newRequest = origRequest;

        if ( origRequest != null && origRequest.url() != null) {
            String absoluteUrl = origRequest.url().toString();
            if (isGuardedUrl(absoluteUrl)) {
                Request.Builder requestBuilder = origRequest.newBuilder();
                try {
                    int mode = ProofManager.TransformMode.POST;
                    String cbtValue = null;

                    if (origRequest.method().equals("POST") || origRequest.method().equals("PUT")) {
                        mode = ProofManager.TransformMode.POST;

                        if (origRequest.method().equals("POST")) {
                            mode = ProofManager.TransformMode.POST;
                        } else {
                            mode = ProofManager.TransformMode.PUT;
                        }

                        RequestBody requestBody = origRequest.body();

                        byte[] body = null;

                        if (requestBody != null) {
                            // Serializes the exact body bytes into an Okio buffer so they can be
                            // hashed; the builder keeps the original RequestBody for sending.
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            body = buffer.readByteArray();
                        }

                        cbtValue = buildTransformedToken(mode, absoluteUrl, body);
                    } else if (origRequest.method().equals("HEAD") || origRequest.method().equals("GET")) {

                        if (origRequest.method().equals("HEAD")) {
                            mode = ProofManager.TransformMode.HEAD;
                        } else {
                            mode = ProofManager.TransformMode.GET;
                        }

                        cbtValue = buildTransformedToken(mode, absoluteUrl, null);
                    }

                    if (cbtValue != null) {
                        requestBuilder.addHeader("X-Cbt", cbtValue);
                    }

                } catch (Exception e) {
                    ProofManager.getInstance().notifyLog( "Request transform failed -- " + e.getMessage());
                }

                newRequest = requestBuilder.build();
            }
        }

        return newRequest;
    }

    /**
     * Returns the response unchanged. For a guarded URL with status 429, it forces a new proof
     * unless automatic checks are turned off, and then calls the listener's onRateLimited.
     */
    public static Response transformResponse(Response origResponse) {

        if ( origResponse != null && origResponse.request() != null && origResponse.request().url() != null) {
            String absoluteUrl = origResponse.request().url().toString();

            if (isGuardedUrl(absoluteUrl)) {
                final int code = origResponse.code();

                origResponse.header("X-Cbt");

                if (code == 429) {
                    if ( ProofManager.isIntegrityCheckDisabled() == false ) {
                        // force skips the age check, but startProofIfDue still returns if a run is
                        // in progress or if the client and URL are not set.
                        AGProofProvider.getInstance().startProofIfDue(true);
                    }
                    ProofManager manager = ProofManager.getInstance();
                    if ( manager.listenerRef != null ) {
                        ProofCallback pc = manager.listenerRef.get();
                        if ( pc != null ) {
                            pc.onRateLimited();
                        }
                    }
                }
            }
        }

        return origResponse;
    }

    /**
     * Returns the empty string for a null or unguarded URL. Otherwise it returns Base64 of the
     * HMAC followed by the uuid bytes.
     */
    private static String buildTransformedToken(int mode, String absoluteUrl, byte[] body) {
        String token = null;

        if ( absoluteUrl != null && isGuardedUrl(absoluteUrl)) {
            byte[] uuidBytes = null;

            try {
                // The check and the replacement share a lock so that two concurrent signers do not
                // each create a different key.
                synchronized (CbtTransformer.class) {
                    if (sessionKey == null || sessionKey.length != 28) {
                        byte[] newKey = new byte[28];
                        SecureRandom random = new SecureRandom();
                        random.nextBytes(newKey);
                        sessionKey = newKey;
                    }
                }

                // 45 random bytes encode to exactly 60 Base64 characters with no padding, because
                // 45 is 15 groups of 3.
                if (uuid == null) {
                    uuidBytes = new byte[45];
                    Random random = new Random();
                    random.nextBytes(uuidBytes);
                    uuid = Base64Utils.encodeBase64(uuidBytes);
                } else {
                    // A stored uuid is decoded back to raw bytes, so the token carries bytes
                    // whichever branch set it.
                    uuidBytes = Base64Utils.decodeBase64(uuid);
                }

                Uri uri = Uri.parse(absoluteUrl);

                if (mode == ProofManager.TransformMode.POST || mode == ProofManager.TransformMode.PUT) {
                    byte[] hmac = hmacSha224(body, sessionKey);
                    token = CbtTransformer.concatBase64(hmac, uuidBytes);
                } else if (mode == ProofManager.TransformMode.GET || mode == ProofManager.TransformMode.HEAD) {
                    // The signed text is the encoded path, a question mark and the decoded query:
                    // /a/b with x=1 gives /a/b?x=1, and a URL with no query still gives /a/b?.
                    String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
                    String query = uri.getQuery() == null ? "" : uri.getQuery();
                    byte[] hmac = hmacSha224((path + "?" + query).getBytes(), sessionKey);
                    token = concatBase64(hmac, uuidBytes);
                }
            } catch (Exception e) {
                ProofManager.getInstance().notifyLog( "Transformation failed -- " + e.getMessage());
            }

            if ( token == null ) {
                token = concatBase64(hmacSha224(null, sessionKey), uuidBytes);
            }
        } else {
            token = "";
        }

        return token;
    }

    /**
     * Copies hmac and then uuidBytes into one array. A 28-byte HMAC plus 45 uuid bytes makes 73
     * bytes, which is 24 full groups of 3 plus one byte, so it encodes to 96 + 4 = 100 padded
     * characters.
     */
    private static String concatBase64(byte[] hmac, byte[] uuidBytes) {
        byte[] value = new byte[hmac.length + uuidBytes.length];

        for (int i = 0; i < value.length; i++) {
            value[i] = i < hmac.length ? hmac[i] : uuidBytes[i - hmac.length];
        }

        return Base64Utils.encodeBase64(value);
    }

    /**
     * Copies the array so later changes to the caller's array do not affect the list. A null list
     * keeps the previous one.
     */
    public static void setGuardedDomains(String[] list) {
        if ( list != null ) {
            guardedDomains = new String[list.length];
            System.arraycopy(list, 0, guardedDomains, 0, list.length);
        }
    }

    /**
     * Case-insensitive substring match against the whole URL text, path and query included; the
     * first matching entry makes the URL guarded.
     */
    private static boolean isGuardedUrl(String url) {
        boolean res = false;

        if ( guardedDomains != null && url != null && url.length() > 0 ) {
            for (String s : guardedDomains) {
                if (url.toLowerCase().contains(s.toLowerCase())) {
                    res = true;
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Returns the 28-byte MAC, or null if the key is null or the key or algorithm is rejected;
     * rejections are logged.
     */
    public static byte[] hmacSha224(byte[] msg, byte[] key) {
        byte[] res = null;

        if ( key != null ) {
            try {
                Key secretKey = new SecretKeySpec(key, "HmacSHA224");
                Mac mac = Mac.getInstance("HmacSHA224");
                mac.init(secretKey);
                res = mac.doFinal(msg);
            } catch (InvalidKeyException e) {
                ProofManager.getInstance().notifyLog("HMac error -- invalid key");
            } catch (NoSuchAlgorithmException e) {
                ProofManager.getInstance().notifyLog("HMac error -- missing algorithm");
            }
        }

        return res;
    }

    /**
     * interval sets maxAgeSeconds: values above 2592000 are capped, and negative or unparsable
     * text keeps 3600. retry sets the timer period: only values from 0 to 86400 are accepted,
     * otherwise 300. For example, interval 5000000 gives 2592000 and retry 100000 gives 300.
     */
    public static void initProofOfWork(String url, Boolean disabled, String interval, String retry) {
        final AGProofProvider pp =     AGProofProvider.getInstance();

        int maxAge = 3600;
        int updateInterval = 300;

        if ( interval != null ) {
            try {
                int temp = Integer.parseInt( interval );
                if ( temp <= 2592000 && temp >= 0 ) {
                    maxAge = temp;
                } else if ( temp > 2592000 ) {
                    maxAge = 2592000;
                }
            } catch ( Exception e ) {}
        }

        if ( retry != null ) {
            try {
                int temp = Integer.parseInt( retry );
                if ( temp <= 86400 && temp >= 0 ) {
                    updateInterval = temp;
                }
            } catch ( Exception e ) {}
        }

        if ( contextRef.get() == null ) {
            ProofManager.getInstance().notifyLog( "Failed to initialize Proof of Work -- Activity Context is null");
            return;
        }

        if ( url == null || url.length() < 5 || URLUtil.isValidUrl(url) == false ) {
            ProofManager.getInstance().notifyLog( "Failed to initialize Proof of Work -- Integrity Check URL is null");
            return;
        }

        try {
            // Created once and reused across re-initialization. It carries IntegrityInterceptor,
            // not CryptoInterceptor, so the proof requests themselves are not signed.
            if (AGProofProvider.httpClient == null) {
                AGProofProvider.httpClient = new OkHttpClient.Builder()
                        .addInterceptor(new IntegrityInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS).build();
            }

            AGProofProvider.serverUrl = new String(url);
            AGProofProvider.maxAgeSeconds = maxAge;
            AGProofProvider.intervalSeconds = updateInterval;

            // Created once, from the stored context, invisible and with JavaScript enabled.
            if ( AGProofProvider.webView == null && contextRef != null) {
                AGProofProvider.webView = new WebView(contextRef.get());
                AGProofProvider.webView.setVisibility(View.INVISIBLE);
                AGProofProvider.webView.getSettings().setJavaScriptEnabled(true);
            }

            if (disabled == false ) {

                // Cancelling the old timer first means re-initialization does not leave two
                // schedules running.
                if ( AGProofProvider.timer != null ) {
                    AGProofProvider.timer.cancel();
                    AGProofProvider.timer = null;
                }

                AGProofProvider.timer = new Timer();

                // A zero max age or a zero period schedules nothing; Timer.schedule would throw on
                // a zero period.
                if (AGProofProvider.maxAgeSeconds != 0 && AGProofProvider.intervalSeconds != 0) {
                    AGProofProvider.timerTask = new TimerTask() {
                        @Override
                        public final void run() {
                            pp.startProofIfDue(false);
                        }
                    };
                    // The first tick runs at once and then every intervalSeconds, for example 300
                    // × 1000 = 300000 ms. Each tick starts a proof only when the last one is
                    // stale.
                    AGProofProvider.timer.schedule(AGProofProvider.timerTask, 0, AGProofProvider.intervalSeconds * 1000);
                }
            }
        } catch ( Exception e ) {
            ProofManager.getInstance().notifyLog( "Failed to initialize Proof of Work -- " + e.getMessage());
        }
    }

    /**
     * Keeps the age check, so a run starts only if none has succeeded yet or the last one is
     * stale.
     */
    public static void checkIntegrity()  {
        AGProofProvider.getInstance().startProofIfDue(false);
    }

}
