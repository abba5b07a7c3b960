/*
 * Sets the four view fields of MyListFragment from views found by id in the inflated layout.
 * unbind sets them back to null, and the fragment keeps this object as its Unbinder.
 */
package com.elvivik.socsav.fragment.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MyListFragment_ViewBinding<T extends MyListFragment> implements Unbinder {
  protected T target;

  public MyListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, naming the
    // field in the message.
    target.offersView = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'offersView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offersView = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.title = null;
  }
}
