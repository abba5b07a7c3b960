/*
 * Connects ListFullFragment to its inflated layout. The constructor looks up the title, toolbar,
 * list and keep-list button by id, stores them in the fragment's fields, and routes button clicks
 * to onKeepListClicked. unbind undoes all of this and may run only once.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class ListFullFragment_ViewBinding<T extends ListFullFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after that
   * field has been set to null.
   */
  private View keepListButtonView;

  public ListFullFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.keep_list_button, "field 'keepListButton' and method 'onKeepListClicked'");
    target.keepListButton = Utils.castView(view, R.id.keep_list_button, "field 'keepListButton'", Button.class);
    keepListButtonView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onKeepListClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.keepListButton = null;

    keepListButtonView.setOnClickListener(null);
    keepListButtonView = null;

    this.target = null;
  }
}
