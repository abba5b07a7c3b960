/*
 * Connects PointsDialInnerView's two TextView fields to their required child views under source,
 * and clears them on unbind.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class PointsDialInnerView_ViewBinding<T extends PointsDialInnerView> implements Unbinder {
  protected T target;

  public PointsDialInnerView_ViewBinding(T target, View source) {
    this.target = target;

    target.currentPointsView = Utils.findRequiredViewAsType(source, R.id.current_points, "field 'currentPointsView'", TextView.class);
    target.pointsGoalView = Utils.findRequiredViewAsType(source, R.id.points_goal, "field 'pointsGoalView'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentPointsView = null;
    target.pointsGoalView = null;

    this.target = null;
  }
}
