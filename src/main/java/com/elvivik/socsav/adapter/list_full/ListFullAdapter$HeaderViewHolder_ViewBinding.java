/*
 * Butter Knife binding that finds the header's offer count TextView in the inflated row and
 * assigns it to the holder, then nulls that field again on unbind.
 */
package com.elvivik.socsav.adapter.list_full;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public final class ListFullAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ListFullAdapter.HeaderViewHolder target;

  public ListFullAdapter$HeaderViewHolder_ViewBinding(ListFullAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.offerCount = Utils.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCount'", TextView.class);
  }

  @Override
  public final void unbind() {
    ListFullAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws, because the first call has already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerCount = null;
  }
}
