package com.elvivik.socsav.view.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A Behavior for AppBarLayout that reports a fling as consumed only while the app bar is offset by its
 * total scroll range.
 */
public final class AppBarFlingBehavior extends AppBarLayout.Behavior {

  public AppBarFlingBehavior() {
  }

  public AppBarFlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                            float velocityY, boolean consumed) {
    // The incoming consumed flag is ignored. True is passed only when the absolute value of getTopAndBottomOffset()
    // equals the total scroll range.
    boolean shouldBlockIntercept = child.getTotalScrollRange() == Math.abs(getTopAndBottomOffset());
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, shouldBlockIntercept);
  }
}
