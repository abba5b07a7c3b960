/*
 * Assigns ErrorFragment's close field from the inflated view and clears it on unbind. Clearing
 * target as well makes a second unbind throw IllegalStateException.
 */
package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class ErrorFragment_ViewBinding<T extends ErrorFragment> implements Unbinder {
  protected T target;

  public ErrorFragment_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if R.id.close is missing or is not an ImageView.
    target.close = Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;

    this.target = null;
  }
}
