/*
 * Assigns the two tab views found in a source view to a MainTabView's fields, and clears those
 * fields and the target on unbind.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MainTabView_ViewBinding<T extends MainTabView> implements Unbinder {
  protected T target;

  public MainTabView_ViewBinding(T target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'iconView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'textView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, since the target reference is dropped after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconView = null;
    target.textView = null;

    this.target = null;
  }
}
