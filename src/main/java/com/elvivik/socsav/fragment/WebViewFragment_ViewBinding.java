/*
 * ButterKnife binder that looks up the toolbar, title, WebView, error view and progress view of
 * WebViewFragment. It throws if any id is missing or has the wrong type, and nulls every field on
 * unbind.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class WebViewFragment_ViewBinding<T extends WebViewFragment>
    implements Unbinder {

  protected T target;

  public WebViewFragment_ViewBinding(final T target, final View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The error and progress views are bound as plain Views, so any view type fits.
    target.errorView = Utils.findRequiredView(source, R.id.error_message, "field 'errorView'");
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
  }

  @Override
  public final void unbind() {
    final T target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.toolbar = null;
    target.title = null;
    target.webView = null;
    target.errorView = null;
    target.progressView = null;
    this.target = null;
  }
}
