/*
 * Loads an HttpRequest from the arguments into a WebView, with a LoadingController over the
 * progress and error views. onCreate reads the request and retains the instance, and onCreateView
 * binds and configures the views. onViewCreated starts the first load. A private WebViewClient
 * keeps a hadError flag, which loadPage resets, an offline start or a load error sets, and
 * onPageFinished checks to choose between the error view and the WebView.
 */
package com.elvivik.socsav.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.loading.LoadingController;

import timber.log.Timber;

public class WebViewFragment extends BaseMainFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.error_message)
    View errorView;
    @BindView(R.id.progress)
    View progressView;

    protected HttpRequest request;

    private Unbinder unbinder;

    LoadingController statusController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        // getArguments() must be non-null, so create the fragment through newInstance; a missing
        // request is handled later by loadPage.
        request = getArguments().getParcelable(ARG_REQUEST);
        // The instance is retained across configuration changes, so request survives while the
        // views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.web_view, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is kept off; this call exists only from KitKat.
            webView.setWebContentsDebuggingEnabled(false);
        }
        // The client is one field shared across view rebuilds, so its hadError flag can outlive a
        // WebView.
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        statusController = new LoadingController(progressView, errorView) {
            @Override
            public void onRetry() {
                loadPage();
            }
        };

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(com.elvivik.socsav.R.string.action_up_description);
        toolbar.setNavigationOnClickListener(WebViewBackListener.create(this));

        // The title is fixed to the terms and policies string, whatever URL is loaded.
        title.setText(R.string.page_title_terms_policies);
        loadPage();
    }

    private final PageWebViewClient webViewClient = new PageWebViewClient();

    private final class PageWebViewClient extends WebViewClient {

        /**
         * Reset by loadPage before each load; once set, it stays set until the next loadPage.
         */
        boolean hadError = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Being offline at page start counts as an error even though loading goes on; the
            // toast shows now and the error view shows at finish.
            if (!SocialSavingsApplication.isNetworkConnected()) {
                Toasts.showNoNetworkError();
                hadError = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (hadError) {
                showError();
            } else {
                // webView is nulled by unbind in onDestroyView, so a late callback finds no view
                // to show.
                if (statusController != null) {
                    statusController.setState(LoadingController.LoadingState.STATE_OFFLINE);
                }
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This only records the error; the error view is shown when onPageFinished follows.
            hadError = true;
        }
    }

    protected final void loadPage() {
        // With no request, the error view shows and nothing loads, and a retry repeats this.
        if (request == null) {
            Timber.w("No request set");
            showError();
        } else {
            // Cleared before loading, so an error from the previous attempt does not mark this one
            // as failed.
            webViewClient.hadError = false;
            Timber.v("Loading web view with url: %s", request.url);
            // Skipped when no view is bound, for example on a retry after the view was destroyed.
            if (webView != null) {
                webView.loadUrl(request.url);
            }
        }
    }

    protected final void showError() {
        if (statusController != null) {
            statusController.setState(LoadingController.LoadingState.STATE_DISMISSED);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    private static final String ARG_REQUEST = "arg_request";

    public static WebViewFragment newInstance(HttpRequest request) {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }
}
