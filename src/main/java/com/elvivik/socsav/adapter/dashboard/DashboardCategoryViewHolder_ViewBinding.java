/*
 * Wires a DashboardCategoryViewHolder to its layout. The constructor looks up category_image and
 * category_name in the source view and assigns them to the holder's fields. unbind clears both
 * fields and the target.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class DashboardCategoryViewHolder_ViewBinding<T extends DashboardCategoryViewHolder> implements Unbinder {
  protected T target;

  public DashboardCategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'name'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;

    this.target = null;
  }
}
