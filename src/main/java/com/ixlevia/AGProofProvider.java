/*
 * Runs a two-phase proof of work against the configured server and stores the resulting uuid and
 * session key in CbtTransformer. startProofIfDue uses lastProofTime and maxAgeSeconds to decide
 * whether a run is due, then sets the shared proofRunning flag under the class lock so only one
 * run is in flight at a time. Phase one fetches a script over HTTP and runs it in the shared
 * WebView on the UI thread, which yields a UUID and a Base64 key. Phase two posts an HMAC keyed
 * with that key and derives the session key from the server's reply; its finally block and each
 * caught phase-one failure clear proofRunning.
 */
package com.ixlevia;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Used as a singleton holder. All its state is static and shared between this object, its inner
 * tasks and CbtTransformer, which writes httpClient, serverUrl, maxAgeSeconds, intervalSeconds,
 * webView and timer.
 */
class AGProofProvider extends Activity {

    /**
     * Guarded by the AGProofProvider.class lock. It is true from the start of a run until phase
     * two finishes or a phase-one failure path resets it, so triggers from the timer or from 429
     * responses that arrive meanwhile are dropped.
     */
    private static boolean proofRunning = false;
    static WebView webView;
    static Timer timer;
    static TimerTask timerTask;
    static String serverUrl = "";
    /**
     * Age in seconds after which a completed proof counts as stale; initProofOfWork overwrites it
     * with a value clamped to at most 2592000.
     */
    static int maxAgeSeconds = 3600;
    static int intervalSeconds = 300;
    static OkHttpClient httpClient = null;
    /**
     * Set only when phase two succeeds, so a failed run leaves the age check unchanged; null means
     * no proof has succeeded yet.
     */
    private static Date lastProofTime;
    /**
     * When non-null, each entry is added as a header to both the phase-one fetch and the phase-two
     * post.
     */
    private static HashMap<String, String> extraHeaders = null;

    /**
     * Bridge object exposed to page script under the name IxleVia on API 17 and 18. The injected
     * callback calls postResult with the results of getPowKey() and getUUID().
     */
    public class AGJavaScriptInterface {
        Context mContext;

        AGJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Starts phase two only when both values are present. The parameters arrive as url, key,
         * uuid, but the array is built as url, uuid, key because that is the order
         * ProofPhaseTwoTask reads them in.
         */
        @JavascriptInterface
        public void postResult(String url, final String powKey, String uuid) {

            if (uuid != null && powKey != null) {
                ProofPhaseTwoTask phaseTwo = new ProofPhaseTwoTask();
                phaseTwo.execute(new String[]{url, uuid, powKey});
            }
        }
    }

    /**
     * The holder class is initialized on the first call, which creates the single instance; every
     * later call returns that same object.
     */
    public static AGProofProvider getInstance() {
        return ProviderHolder.instance;
    }

    /**
     * Does nothing until initProofOfWork has set both httpClient and serverUrl. When force is
     * false, a run starts only after more than maxAgeSeconds whole seconds: with 3600, a proof
     * 3600.9 s old gives 3600900/1000 = 3600, which is not greater than 3600, so no run starts
     * until 3601 s.
     */
    public final void startProofIfDue(boolean force) {
        if (httpClient == null || serverUrl.length() == 0) {
            return;
        }

        Date currentTime = new Date();
        Boolean shouldStart = false;

        // A null lastProofTime means no proof has succeeded yet, so a run is due whatever force
        // is.
        if (lastProofTime == null || force) {
            shouldStart = true;
        } else {
            long diff = currentTime.getTime() - lastProofTime.getTime();
            if (diff / 1000 > maxAgeSeconds) {
                shouldStart = true;
            }
        }

        if (shouldStart) {
            // Checks and sets the flag under one lock so that two callers who both found a run due
            // cannot start two phase-one tasks; the second caller returns here.
            synchronized (AGProofProvider.class) {
                if (proofRunning) return;
                ProofManager.getInstance().notifyLog(formatDate(new Date()) + " Started Proof of Work. Please wait...");
                proofRunning = true;
            }
            // The blocking fetch runs on the AsyncTask background thread, not on the caller's
            // thread, which may be the main thread during ProofManager.initialize.
            ProofPhaseOneTask phaseOne = new ProofPhaseOneTask();
            phaseOne.execute(new String[]{serverUrl});

        }
    }

    /**
     * Phase one fetches the proof script and hands it to the WebView on the UI thread. The WebView
     * work continues after doInBackground returns, so the empty result says nothing about success.
     */
    private final class ProofPhaseOneTask extends AsyncTask {

        @Override
        protected final void onPostExecute(Object result) {
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // Only serverUrl is passed in; the same URL is also where phase two posts.
            final String url = ((String[]) params)[0];
            String response = fetchBody(url);


            try {
                // Any body shorter than 20 characters counts as no script, and that includes the
                // empty string fetchBody returns on failure.
                if (response == null || response.length() < 20) {
                    throw new InvalidParameterException("Invalid Proof Problem");
                }

                // The API 17 path builds its bridge with this context, so a run is refused if
                // ProofManager.initialize never set it.
                if (CbtTransformer.getContext() == null) {
                    throw new InvalidParameterException("Activity context is not setup. IxleVia initialization didn't seem to have succeeded");
                }

                Context context = CbtTransformer.getContext().get();

                if (context != null) {
                    // WebView calls must happen on the UI thread. init stores the script in a
                    // field of the Runnable before it is posted.
                    AGProofProvider.this.runOnUiThread(new Runnable() {
                        private String script;

                        Runnable init(String s) {
                            this.script = s;
                            return this;
                        }

                        @Override
                        public final void run() {
                            if (webView != null) {

                                // On API 19 and above, the script is loaded first, and then one
                                // evaluateJavascript call reads both values back as a single
                                // object.
                                if ((Build.VERSION.SDK_INT) >= 19) {

                                    // The evaluation that follows calls getUUID() and getPowKey(),
                                    // so this script must define both functions.
                                    webView.loadUrl(String.format("javascript:%s", script));

                                    webView.evaluateJavascript("javascript:(function() {return { UUID : getUUID(), SK1 : getPowKey() } })()", new ValueCallback() {
                                        @Override
                                        public final void onReceiveValue(Object value) {
                                            // evaluateJavascript delivers its result JSON-encoded,
                                            // so the object literal arrives as text that
                                            // JSONObject can parse. A missing UUID or SK1 key
                                            // throws and ends the run in the catch below.
                                            String valueStr = (String) value;
                                            try {
                                                JSONObject resJson = new JSONObject(valueStr);
                                                String uuid = resJson.getString("UUID");
                                                String powKey = resJson.getString("SK1");
                                                ProofPhaseTwoTask phaseTwo = new ProofPhaseTwoTask();
                                                phaseTwo.execute(new String[]{url, uuid, powKey});

                                            } catch (Exception eDec) {
                                                ProofManager.getInstance().notifyLog("Proof of Work failed " + eDec.getMessage());
                                                synchronized (AGProofProvider.class) {
                                                    proofRunning = false;
                                                }
                                            }
                                        }
                                    });

                                } else if (Build.VERSION.SDK_INT >= 17) {
                                    // From API 17 the bridge shows the fetched script only the
                                    // methods marked @JavascriptInterface.
                                    webView.clearCache(true);
                                    webView.clearHistory();
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    // The bridge is added before the about:blank load because an
                                    // added interface becomes visible only on the next page load.
                                    // The script and the callback then run in that fresh, empty
                                    // page with IxleVia present.
                                    webView.addJavascriptInterface(new AGJavaScriptInterface(CbtTransformer.getContext().get()), "IxleVia");
                                    webView.loadUrl("about:blank");
                                    webView.loadUrl(String.format("javascript:%s", script));
                                    // Unlike the API 19 path, the result comes back asynchronously
                                    // through AGJavaScriptInterface.postResult, which starts phase
                                    // two from the bridge thread. The url is embedded inside a
                                    // double-quoted JavaScript string literal.
                                    String callback = "IxleVia.postResult(\"" + url + "\", getPowKey(), getUUID())";
                                    webView.loadUrl(String.format("javascript: %s", callback));
                                } else {
                                    // Before API 17 the bridge would let the fetched script reach
                                    // every public method through reflection, so no proof is run.
                                    ProofManager.getInstance().notifyLog("Proof of Work failed -- not supported before API 17");
                                    synchronized (AGProofProvider.class) {
                                        proofRunning = false;
                                    }
                                }
                            } else {
                                // Without a WebView no script can run, so the run ends and the
                                // flag is cleared for the next trigger.
                                ProofManager.getInstance().notifyLog("Proof of Work failed -- web view is not set");
                                synchronized (AGProofProvider.class) {
                                    proofRunning = false;
                                }
                            }
                        }
                    }.init(response));
                } else {
                    throw new InvalidParameterException("Activity context is no longer available");
                }

            } catch (Exception e) {
                // Ends the run for failures that happen before the UI hand-off. Exceptions thrown
                // later inside the posted Runnable are not caught here.
                ProofManager.getInstance().notifyLog("Proof of Work failed -- " + e.getMessage());
                synchronized (AGProofProvider.class) {
                    proofRunning = false;
                }
            }

            return "";
        }

        /**
         * Returns the body text on a 2xx response and the empty string otherwise, after logging
         * the status code or the exception message.
         */
        private String fetchBody(String url) {
            String res = "";
            Response response = null;

            try {
                Request.Builder requestBuilder = new Request.Builder()
                        .url(url);

                if (extraHeaders != null && extraHeaders.size() > 0) {
                    for (String key : extraHeaders.keySet()) {
                        String value = extraHeaders.get(key);
                        requestBuilder.addHeader(key, value);
                    }
                }
                // Only the phase-one fetch carries this header; phase two does not add it.
                requestBuilder.addHeader("X-Cbt-Version", Base64Utils.getVersion());

                Request request = requestBuilder.build();

                // The shared client includes IntegrityInterceptor, so the listener's
                // onIntegrityCheck also fires for this response.
                response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    ProofManager.getInstance().notifyLog("Proof of Work failed -- " + response.code());
                } else {
                    res = response.body().string();
                }


            } catch (Exception e) {
                ProofManager.getInstance().notifyLog("Proof of Work failed -- " + e.getMessage());
            } finally {
                // The body is closed whether or not it was read, which releases the connection.
                if (response != null) {
                    response.body().close();
                }
            }


            return res;
        }
    }

    /**
     * Phase two posts 48 random bytes together with their HMAC-SHA224 under the script's key and
     * the uuid. It then derives the session key from the reply and installs it.
     */
    final class ProofPhaseTwoTask extends AsyncTask {

        @Override
        protected final void onPostExecute(Object result) {
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            String[] values = (String[]) params;
            String uuid = values[1];
            String powKeyText = values[2];
            // The key is decoded with the same URL-safe, no-wrap flags that Base64Utils uses for
            // every value.
            byte[] powKey = Base64Utils.decodeBase64(powKeyText);
            String url = values[0];
            Response response = null;

            try {

                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                JSONObject jsonObject = new JSONObject();
                byte[] body = new byte[48];
                Random random = new Random();
                random.nextBytes(body);
                String bodyText = Base64Utils.encodeBase64(CbtTransformer.hmacSha224(body, powKey));
                jsonObject.put("hmac", bodyText);
                jsonObject.put("payload", body);
                jsonObject.put("uuid", uuid);

                RequestBody postValues = RequestBody.create(mediaType, jsonObject.toString());

                Request.Builder requestBuilder = new Request.Builder()
                        .url(url)
                        .method("POST", postValues);

                if (extraHeaders != null && extraHeaders.size() > 0) {
                    for (String key : extraHeaders.keySet()) {
                        String value = extraHeaders.get(key);
                        requestBuilder.addHeader(key, value);
                    }
                }

                Request request = requestBuilder.build();

                response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    ProofManager.getInstance().notifyLog("Proof of Work failed in phase2 -- " + response.code() + " " + response.message());
                    response.body().close();
                } else {
                    String res = response.body().string();
                    response.body().close();

                    JSONObject resJson = new JSONObject(res);
                    // If ik is missing, a JSONException is thrown and logged below, and the
                    // previous session key and uuid stay in place.
                    String jsSessionKey = resJson.getString("ik");

                    // The session key used for request signing is derived from the server key and the proof-of-work key
                    byte[] jsSessionKeyBytes = Base64Utils.decodeBase64(jsSessionKey);
                    // The server key is the message and the proof key is the HMAC key. The result
                    // is 28 bytes, which is the length buildTransformedToken accepts.
                    byte[] nativeSessionKey = CbtTransformer.hmacSha224(jsSessionKeyBytes, powKey);
                    // Replaces any random uuid and key that buildTransformedToken generated, so
                    // later guarded requests are signed with the derived key.
                    synchronized (AGProofProvider.class) {
                        CbtTransformer.uuid = uuid;
                        CbtTransformer.sessionKey = nativeSessionKey;
                        lastProofTime = new Date();
                        ProofManager.getInstance().notifyLog(formatDate(lastProofTime) + " Proof of Work completed successfully");
                    }
                }

            } catch (Exception e) {
                ProofManager.getInstance().notifyLog("Proof of Work failed -- " + e.getMessage());
            } finally {

                // Runs on success and on every failure, so a later trigger can start a new run.
                synchronized (AGProofProvider.class) {
                    proofRunning = false;
                }
            }


            return "";
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call because that class is not thread-safe, and this
     * method is called from the timer, background and UI threads.
     */
    private static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(date);
    }

    /**
     * Holder idiom: JVM class initialization creates exactly one instance, on the first
     * getInstance call.
     */
    private static final class ProviderHolder {
        static final AGProofProvider instance = new AGProofProvider();
    }
}
