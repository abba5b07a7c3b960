/*
 * Binds only a click handler for MigrationSuccessFragment. The success button is looked up by id,
 * and its debounced clicks call onButton1Clicked; no fields are written into the fragment.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MigrationSuccessFragment_ViewBinding<T extends MigrationSuccessFragment> implements Unbinder {
  protected T target;

  private View successButtonView;

  public MigrationSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound here. The lookup throws if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.migration_success_button, "method 'onButton1Clicked'");
    successButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onButton1Clicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    successButtonView.setOnClickListener(null);
    successButtonView = null;

    this.target = null;
  }
}
