/*
 * Binds FriendDetailsFragment's six view fields to views found by id in the given layout root, and
 * clears them on unbind. Fields typed more narrowly than View are checked against their class
 * during lookup. unbind nulls every field and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.elvivik.socsav.fragment.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class FriendDetailsFragment_ViewBinding<T extends FriendDetailsFragment> implements Unbinder {
  protected T target;

  public FriendDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // is used in that message.
    target.list = Utils.findRequiredViewAsType(source, R.id.friend_details_list, "field 'list'", RecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.content_unavailable, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_list_progress, "field 'loadingView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Clearing target at the end is what makes this check fire on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.errorView = null;
    target.loadingView = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.title = null;

    this.target = null;
  }
}
