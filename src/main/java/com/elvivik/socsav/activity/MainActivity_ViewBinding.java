/*
 * Sets MainActivity's snackbarHost to the activity_root view, requiring it to be a ViewGroup, and
 * clears it on unbind.
 */
package com.elvivik.socsav.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.snackbarHost = Utils.findRequiredViewAsType(source, R.id.activity_root, "field 'snackbarHost'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snackbarHost = null;

    this.target = null;
  }
}
