/*
 * Implements the ButterKnife Unbinder for DashboardStatView. The constructor assigns both
 * TextViews from the source by id and fails if a view is missing or has the wrong type. unbind
 * clears them and can be called only once.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class DashboardStatView_ViewBinding<T extends DashboardStatView> implements Unbinder {
  protected T target;

  public DashboardStatView_ViewBinding(T target, View source) {
    this.target = target;

    target.valueView = Utils.findRequiredViewAsType(source, R.id.stat_value, "field 'valueView'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.stat_label, "field 'labelView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) {
      // A second unbind call throws, because the target was cleared by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.valueView = null;
    target.labelView = null;

    this.target = null;
  }
}
