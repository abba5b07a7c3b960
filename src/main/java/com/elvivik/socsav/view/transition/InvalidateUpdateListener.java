/*
 * An animator update listener that asks a view group to redraw on every animation frame.
 */
package com.elvivik.socsav.view.transition;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final ViewGroup group;

  private InvalidateUpdateListener(ViewGroup group) {
    this.group = group;
  }

  public static ValueAnimator.AnimatorUpdateListener create(ViewGroup group) {
    return new InvalidateUpdateListener(group);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Invalidating the whole group, not just the animated child, makes the group redraw on each
    // frame.
    group.invalidate();
  }
}
