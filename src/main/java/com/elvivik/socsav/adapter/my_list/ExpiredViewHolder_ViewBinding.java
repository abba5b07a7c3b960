/*
 * Finds the text view and the close view by id and assigns them to the holder, throwing if either
 * is missing; unbind nulls both fields and throws if it is called a second time.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class ExpiredViewHolder_ViewBinding<T extends ExpiredViewHolder> implements Unbinder {
  protected T target;

  public ExpiredViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.expiredText = Utils.findRequiredViewAsType(source, R.id.expired_text, "field 'expiredText'", TextView.class);
    // The close view is taken as a plain View, so no type check is made for it.
    target.closeButton = Utils.findRequiredView(source, R.id.expired_close, "field 'closeButton'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expiredText = null;
    target.closeButton = null;
  }
}
