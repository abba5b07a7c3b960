/*
 * Fills StoreSearchFragment's six annotated view fields from the inflated layout when
 * ButterKnife.bind creates it, and sets them all back to null on unbind. The fragment binds in
 * onViewCreated and unbinds in onDestroyView, so the fields are non-null only in between. The work
 * done in onStart and onStop relies on that window.
 */
package com.elvivik.socsav.fragment.onboard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.CustomEditTextControl;

public class StoreSearchFragment_ViewBinding<T extends StoreSearchFragment> implements Unbinder {
  protected T target;

  public StoreSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // requested class. searchBox must be a CustomEditTextControl.
    target.loadingView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingView'", ProgressBar.class);
    target.errorTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextView'", TextView.class);
    target.searchBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", CustomEditTextControl.class);
    target.list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.errorTextView = null;
    target.searchBox = null;
    target.list = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    this.target = null;
  }
}
