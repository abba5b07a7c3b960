/*
 * Wires a DashboardTileViewHolder to its layout by finding tile_image in the source view for the
 * holder's image field. unbind clears that field and the target, and throws if it is called again.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class DashboardTileViewHolder_ViewBinding<T extends DashboardTileViewHolder> implements Unbinder {
  protected T target;

  public DashboardTileViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'image'", ImageView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
