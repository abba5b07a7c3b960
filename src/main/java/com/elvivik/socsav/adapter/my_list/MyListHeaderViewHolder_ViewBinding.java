/*
 * Assigns the header's two text views from the inflated row, throwing if either id is missing or
 * is not a TextView, and nulls both fields on unbind.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MyListHeaderViewHolder_ViewBinding<T extends MyListHeaderViewHolder> implements Unbinder {
  protected T target;

  public MyListHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.offerCountView = Utils.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCountView'", TextView.class);
    target.openSpotsView = Utils.findRequiredViewAsType(source, R.id.open_spot_count, "field 'openSpotsView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerCountView = null;
    target.openSpotsView = null;
  }
}
