/*
 * Finds the later and badges buttons in an inflated view and assigns them to the fragment's
 * fields; unbind clears them again. BadgeEarnedDialogFragment keeps this binding as the Unbinder
 * returned by ButterKnife.bind.
 */
package com.elvivik.socsav.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class BadgeEarnedDialogFragment_ViewBinding<T extends BadgeEarnedDialogFragment> implements Unbinder {
  protected T target;

  public BadgeEarnedDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Button, so a layout
    // mismatch shows up at bind time.
    target.laterBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.later_btn, "field 'laterBtn'", Button.class);
    target.badgesBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.badges_btn, "field 'badgesBtn'", Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.laterBtn = null;
    target.badgesBtn = null;

    this.target = null;
  }
}
