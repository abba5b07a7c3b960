/*
 * Binds HistoryFragment's nine view fields to views found by id in the given layout root, and
 * clears them on unbind. Each lookup requires the view to exist, and fields typed more narrowly
 * than View, including the ScrollProxySwipeRefreshLayout, are checked against their class. unbind
 * nulls every field and then the target, so the fragment must not use those fields afterwards, and
 * a second unbind throws IllegalStateException.
 */
package com.elvivik.socsav.fragment.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  public HistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // is used in that message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", ProgressBar.class);
    // errorView is looked up without a type check because its field is a plain View.
    target.errorView = Utils.findRequiredView(source, R.id.history_unavailable, "field 'errorView'");
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ScrollProxySwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Because target is cleared last, a repeated unbind reaches this check and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.historyList = null;
    target.emptyView = null;
    target.loadingView = null;
    target.errorView = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.title = null;

    // Dropping the target reference releases the fragment from this binding and marks it as
    // cleared.
    this.target = null;
  }
}
