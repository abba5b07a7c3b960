/*
 * Displays one message full screen in a WebView, with the message's colours and title applied to
 * the action bar. The message comes from the launching intent's parcel, else from the Carnival
 * pendingMessages cache by ID, else from a background fetch. A fetched message is cached and then
 * styled and loaded on the UI thread. Link messages load their own URL. Other messages have their
 * HTML fetched from a per-device URL and loaded with that URL's origin as the base. URLs without
 * an http scheme leave the app through an ACTION_VIEW intent. The WebView client keeps navigation
 * within the message's host, rebuilds the share intent after each page and shows the error layout
 * when a load fails.
 */
package com.belmenia.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.net.HttpURLConnection;
import java.util.Locale;

import com.belmenia.CarnivalResources;

public final class MessageActivity extends Activity {

    static final String TAG = MessageActivity.class.getSimpleName();

    /**
     * Evaluated once when the class loads and formatted with API version, device ID and message
     * ID; "7", "d1", "m9" gives base + "/v7/devices/d1/messages/m9.html".
     */
    private static final String messageUrlFormat = Endpoints.getBaseUrl() + "/v%s/devices/%s/messages/%s.html";
    WebView webView;
    /**
     * Set by onPageFinished; it stays null until the first page finishes, and until then the share
     * menu item does nothing.
     */
    private Intent shareIntent;
    Message currentMessage;
    private RelativeLayout errorLayout;

    /**
     * The bundle's extras are added last, so any of its keys that share a name with the message
     * extras replace them.
     */
    public static Intent createIntent(Context context, Bundle bundle, Message message) {

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", message.messageId);
        intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", message);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries only the ID, so onCreate has to resolve the message from the pending cache or by
     * fetching it.
     */
    public static Intent createIntentForId(Context context, Bundle bundle, String messageId) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", messageId);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(CarnivalResources.LayoutIds.carnival_activity_stream);
        errorLayout = (RelativeLayout) findViewById(CarnivalResources.ViewIds.errorLayout);
        if (TextUtils.isEmpty(getTitle())) {
            setTitle(CarnivalResources.StringIds.carnival_message);
        }
        // An 18dp horizontal bar, pulled up by 7dp, is laid over the window's content frame; it
        // stays indeterminate until the WebView reports its first progress.
        final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(18));
        params.setMargins(0, 0 - dpToPx(7), 0, 0);
        progressBar.setLayoutParams(params);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        FrameLayout contentView = (FrameLayout) decorView.findViewById(android.R.id.content);
        contentView.addView(progressBar);
        webView = (WebView) findViewById(CarnivalResources.ViewIds.webView);
        webView.setWebViewClient(new MessageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progressBar.isIndeterminate()) {
                    progressBar.setIndeterminate(false);
                }

                progressBar.setProgress(progress * 100);
                // At 100 the bar fades out over 600 ms on API 11 and later, or is removed at once
                // on older versions.
                if (progress == 100) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
                        anim.setDuration(600);
                        anim.start();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // WebView remote debugging is turned on only for debuggable builds running API 19 or
        // later.
        if (Build.VERSION.SDK_INT >= 19 && (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        String messageId;

        currentMessage = getIntent().getParcelableExtra("com.belmenia.sdk.PARCELABLE_MESSAGE");
        messageId = getIntent().getStringExtra("com.belmenia.sdk.MESSAGE_ID");

        // Lookup order: the parcel first, then the pending cache keyed by the ID extra; when a
        // parcel exists, its own ID replaces the extra.
        if (currentMessage == null) {
            currentMessage = Carnival.getInstance().pendingMessages.get(messageId);
        } else {
            messageId = currentMessage.messageId;
        }

        // A fetch starts only when nothing was found and an ID exists; with neither, the activity
        // keeps the default styling and an empty WebView.
        if (currentMessage == null && !TextUtils.isEmpty(messageId)) {
            ApiTask.MessageFetchTask messageFetchTask = new ApiTask.MessageFetchTask(messageId, new ApiTask.Callback() {
                @Override
                public void onSuccess(Object result) {
                    final Message message = (Message) result;
                    // The fetched message is cached so that a later recreation finds it without
                    // fetching again.
                    Carnival.getInstance().pendingMessages.put(message.messageId, message);
                    MessageActivity.this.currentMessage = message;
                    // Styling, loading and tracking are posted to the UI thread, because the fetch
                    // callback is not assumed to run there.
                    MessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyMessageStyle(currentMessage);
                            loadMessage(currentMessage);
                            if (currentMessage != null) {
                                Carnival.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, currentMessage);

                                if (!currentMessage.read) {
                                    Carnival.trackMessage(currentMessage);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(int statusCode, Error e) {
                    Log.e(TAG, String.format("Failed to fetch Message for MessageActivity: %d %s", statusCode, e.getMessage()));
                    MessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setErrorLayoutVisible(true);
                        }
                    });
                }
            });
            Carnival.getInstance().getExecutor().submit(messageFetchTask);
        }

        // Runs even with a null message, so the action bar gets the default white-on-black style
        // until a fetched message restyles it.
        applyMessageStyle(currentMessage);

        if (currentMessage != null) {
            // A first launch loads the message, announces it locally and tracks the detail
            // impression; trackMessage is called only for unread messages.
            if (savedInstanceState == null) {
                loadMessage(currentMessage);
                // tell local listeners that the message has been displayed
                Message readMessage = currentMessage;
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                Intent readIntent = new Intent("com.belmenia.sdk.MESSAGE_READ");
                readIntent.putExtra("com.belmenia.sdk.MESSAGE_ID", readMessage.messageId);
                readIntent.putExtra("com.belmenia.sdk.MESSAGE_TYPE", readMessage.type);
                readIntent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", readMessage);
                broadcastManager.sendBroadcast(readIntent);
                Carnival.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, currentMessage);
                if (!currentMessage.read) {
                    Carnival.trackMessage(currentMessage);
                }
            } else {
                // load message as long as it's not a link message. Otherwise, restore the instance
                if (!isLinkMessage(currentMessage)) {
                    loadMessage(currentMessage);
                }
            }
        }
    }

    /**
     * Colours are stored without a leading '#', so "FF0000" parses to red; Color.parseColor throws
     * IllegalArgumentException for anything other than 6 or 8 hex digits. The action bar is styled
     * only on API 14 and later, and only when the activity has one; the colour span covers the
     * title's full length.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(14)
    final void applyMessageStyle(Message message) {
        int foregroundColor = Color.WHITE;
        int backgroundColor = Color.BLACK;
        String messageTitle = getResources().getString(CarnivalResources.StringIds.carnival_message);
        if (message != null) {
            foregroundColor = Color.parseColor("#" + message.foregroundColor);
            backgroundColor = Color.parseColor("#" + message.backgroundColor);
            messageTitle = message.title;
        }

        if (Build.VERSION.SDK_INT >= 14 && getActionBar() != null) {
            ActionBar actionBar = getActionBar();
            actionBar.setIcon(android.R.color.transparent);
            actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            actionBar.setDisplayHomeAsUpEnabled(true);

            Spannable titleForegroundColor = new SpannableString(messageTitle);
            titleForegroundColor.setSpan(new ForegroundColorSpan(foregroundColor), 0, titleForegroundColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(titleForegroundColor);
        }
    }

    /**
     * Link messages use their own URL; every other type uses the per-device HTML URL built from
     * messageUrlFormat with API version 7.
     */
    private static String buildMessageUrl(Message message) {
        String messageUrl;
        if ("link_message".equals(message.type)) {
            messageUrl = message.url;
        } else {
            Device device = new Device();
            messageUrl = String.format(Locale.US, messageUrlFormat, "7", device.getDeviceId(), message.messageId);
        }
        return messageUrl;
    }

    @SuppressWarnings("deprecation")
    final void loadMessage(Message message) {
        setErrorLayoutVisible(false);
        if (message != null) {
            final String messageUrl = buildMessageUrl(message);
            String url = message.url;
            boolean showInExternalBrowser = !TextUtils.isEmpty(url) && url.length() > 4 && !url.substring(0, 4).equalsIgnoreCase("http");
            if (showInExternalBrowser) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message.url));
                startActivity(intent);
                // The activity closes after handing off, since it has nothing left to show.
                finish();
            } else {
                if (isLinkMessage(message)) {
                    webView.loadUrl(message.url);
                } else {
                    // The base URL given to the WebView is the scheme plus the encoded authority
                    // of messageUrl, so relative links and resources in the fetched HTML resolve
                    // against the message host.
                    final Uri uri = Uri.parse(messageUrl);
                    // The task receives messageUrl, and its success result is treated as the
                    // page's HTML string.
                    ApiTask.MessageCountTask messageCountTask = new ApiTask.MessageCountTask(messageUrl, new ApiTask.Callback() {
                        @Override
                        public void onSuccess(Object result) {
                            final String linkMessageHtml = (String) result;
                            MessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadDataWithBaseURL(uri.getScheme() + "://" + uri.getEncodedAuthority(), linkMessageHtml, "text/html", "utf-8", messageUrl);
                                }
                            });
                        }

                        @Override
                        public void onError(int statusCode, Error e) {
                            Log.w(TAG, String.format("Received Error: %s, %d %s", messageUrl, statusCode, e.getMessage()));
                            // This callback runs on the executor's thread.
                            MessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setErrorLayoutVisible(true);
                                }
                            });
                        }
                    });
                    Carnival.getInstance().getExecutor().submit(messageCountTask);
                }
            }
        }
    }

    /**
     * Converts using the current display density and truncates the result; at density 1.5, 18dp
     * gives 27px and 7dp gives 10px (10.5 truncated).
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    private final class MessageWebViewClient extends WebViewClient {

        /**
         * Returning true stops the WebView and opens the URL with ACTION_VIEW instead; returning
         * false lets the WebView load it. A URL stays in the WebView only when its host equals, or
         * is a subdomain of, the current message URL's host (or the base URL's host when there is
         * no message). A link message's activity also finishes when navigation leaves that host.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String messageUrl) {
            String baseUrl = Endpoints.getBaseUrl();
            Uri carnivalUri = Uri.parse(currentMessage != null ? buildMessageUrl(currentMessage) : baseUrl);
            Uri messageUri = Uri.parse(messageUrl);
            if (TextUtils.isEmpty(messageUri.getHost()) || !isHostWithin(messageUri.getHost(), carnivalUri.getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(messageUri);
                startActivity(intent);
                if (currentMessage != null && "link_message".equals(currentMessage.type)) {
                    finish();
                }
                return true;
            }
            return false;
        }

        /**
         * Comparison ignores case, and the required dot means a base of "b.test" accepts
         * "cdn.b.test" but not "xb.test".
         */
        private boolean isHostWithin(String host, String baseHost) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(baseHost)) {
                return false;
            }
            String h = host.toLowerCase(Locale.US);
            String b = baseHost.toLowerCase(Locale.US);
            return h.equals(b) || h.endsWith("." + b);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Only the one fixed host gets credentials, with the app key as user and an empty
            // password; any other host falls back to the default WebViewClient handling, which
            // cancels the request.
            if ("devices.sdk-vendor.example".equals(host)) {
                handler.proceed(Carnival.getInstance().appKey, "");
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public void onPageFinished(WebView mWebView, String url) {
            super.onPageFinished(mWebView, url);
            Uri uri = Uri.parse(url);
            String title = MessageActivity.this.getTitle().toString();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TITLE, title).
                        putExtra(Intent.EXTRA_TEXT, uri.toString());
            MessageActivity.this.shareIntent = shareIntent;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.w(TAG, String.format("Received Error: %s, %d %s", failingUrl, errorCode, description));
            // we want to ignore the notfound error
            if (errorCode != HttpURLConnection.HTTP_NOT_FOUND) {
                setErrorLayoutVisible(true);
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (Build.VERSION.SDK_INT >= 23) {
                Log.w(TAG, String.format("Received Error: %s, %d %s", request.getUrl().toString(), error.getErrorCode(), error.getDescription()));
                // we want to ignore the notfound error
                if (error.getErrorCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                    setErrorLayoutVisible(true);
                }
            }
        }

        @TargetApi(21)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if(Build.VERSION.SDK_INT >= 21) {
                Log.w(TAG, "Received HTTP Error: " + request.getUrl() + ", " + errorResponse.getReasonPhrase());

                // we want to ignore the notfound error
                if (errorResponse.getStatusCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                    setErrorLayoutVisible(true);
                }
            }
        }

    }

    /**
     * Null-tolerant test that decides between loading the URL directly and fetching HTML, and
     * whether onCreate skips reloading after recreation.
     */
    private static boolean isLinkMessage(Message message) {
        return message != null && "link_message".equals(message.type);
    }

    /**
     * The share item is visible only when a message is present and its share flag is set.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(CarnivalResources.MessageIds.message, menu);
        MenuItem shareItem = menu.findItem(CarnivalResources.ViewIds.menu_item_share);
        if (currentMessage != null) {
            shareItem.setVisible(currentMessage.share);
        } else {
            shareItem.setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in applyMessageStyle, closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == CarnivalResources.ViewIds.menu_item_share) {
            if (shareIntent != null) {
                startActivity(Intent.createChooser(shareIntent, null));
            }
        }

        // The share branch falls through to here, so its result is whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item);
    }

    @TargetApi(11)
    @Override
    protected final void onResume() {

        super.onResume();

        // do not resume the webView on api level < 11
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();

        // only pause the webView on api level 11 and above
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        // Saving the WebView's back/forward state lets onCreate skip reloading link messages after
        // recreation; onRestoreInstanceState puts that state back.
        super.onSaveInstanceState(outState);

        // capture the state of the webView
        webView.saveState(outState);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // restore webView state
        webView.restoreState(savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only from the
        // first page.
        WebBackForwardList history = webView.copyBackForwardList();

        // if we have history navigate back on the webView. Otherwise, let the superclass handle it.
        if (history.getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads the current message after hiding the error layout; with no message, only the error
     * layout is hidden.
     */
    public final void onRefreshPressed(View view) {
        loadMessage(currentMessage);
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setErrorLayoutVisible(final boolean visible) {

        // On API 13 and later the layout fades over the platform's short animation time, and its
        // visibility changes only when the fade ends; older versions switch visibility at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // fade the error layout in or out
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            errorLayout.animate()
                    .setDuration(animTime)
                    .alpha(visible ? 1f : 0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    });

        } else {
            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
