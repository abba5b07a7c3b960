/*
 * Shows a WebView with JavaScript on. It loads the URL from its extras only when the int key extra
 * is 99. Pressing back, tapping the close text or a missing URL each finish the activity with
 * RESULT_CANCELED and an empty intent.
 */
package com.elvivik.socsav.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebviewActivityNoNav extends AppCompatActivity {

  /**
   * This private literal must equal the extra name ScanActivity writes, since the two are not
   * shared through a constant.
   */
  private static final String WEBVIEW_EXTRA_URL = "com.elvivik.socsav.webview.ext.url";
  /**
   * Only the value 99 triggers a load. A missing extra reads as 0 and leaves the page blank.
   */
  public static final  String WEBVIEW_KEY       = "com.elvivik.socsav.webview.key";

  private WebView     webView;
  private ProgressBar progressBar;
  private FrameLayout errorMessage;
  private TextView    closeText;

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_view_no_nav);

    closeText = (TextView) findViewById(R.id.webviewCloseText);
    closeText.setOnClickListener(new CloseClickListener());

    webView = (WebView) findViewById(R.id.web_view);
    errorMessage = (FrameLayout) findViewById(R.id.error_message);
    progressBar = (ProgressBar) findViewById(R.id.progress);
    // Both start hidden, and the progress bar is shown only when a load begins below.
    errorMessage.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);

    Intent intent = getIntent();
    int key = intent.getIntExtra(WEBVIEW_KEY, 0);
    if (key == 99) {
      String urlExtra = intent.getStringExtra(WEBVIEW_EXTRA_URL);
      // finish() does not end onCreate, so the client on the last line is still installed.
      if (urlExtra == null) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
      } else {
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(urlExtra);
      }
    }

    // The client is set after loadUrl, so it handles link navigations rather than the initial
    // request.
    webView.setWebViewClient(new LoadingWebViewClient());
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED, new Intent());
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with the false call in onPause, as in ScanActivity.
    SocialSavingsApplication.setThirdPartyEnabled(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    SocialSavingsApplication.setThirdPartyEnabled(false);
  }

  // ********************************* //
  // **** start internal classes ***** //
  private final class LoadingWebViewClient extends WebViewClient {
    private LoadingWebViewClient() {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Every link is loaded into this same WebView, and returning true marks the navigation as
      // handled here. This also hides the progress bar shown for the initial load.
      view.loadUrl(url);

      progressBar.setVisibility(View.GONE);
      return true;
    }
  }

  private final class CloseClickListener implements View.OnClickListener {
    private CloseClickListener() {
    }

    @Override
    public final void onClick(View v) {
      // Returns the same canceled result as the back button.
      Intent intent = new Intent();
      setResult(RESULT_CANCELED, intent);
      finish();
    }
  }
  // **** end internal classes ***** //
  // ******************************* //
}
