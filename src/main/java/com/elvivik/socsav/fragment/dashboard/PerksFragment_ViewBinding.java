/*
 * Butter Knife view binding for PerksFragment. The constructor finds the five views by id in the
 * inflated layout and assigns them to the fragment's fields, failing if any view is missing or has
 * the wrong type. unbind sets those fields and the target to null, so the fragment no longer holds
 * the views once its view is destroyed.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class PerksFragment_ViewBinding<T extends PerksFragment> implements Unbinder {
  protected T target;

  public PerksFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // loadingView is bound as a plain View, so no type check is made for it.
    target.loadingView = butterknife.internal.Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.errorStub = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rewards_load_error, "field 'errorStub'", ViewStub.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
    target.loadingView = null;
    target.errorStub = null;

    this.target = null;
  }
}
