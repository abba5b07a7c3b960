/*
 * Applies each animated value as the maximum height of the answer view, reached through the
 * pre-draw listener's holder, so the answer shrinks frame by frame during a collapse.
 */
package com.elvivik.socsav.adapter;

import android.animation.ValueAnimator;

final class CollapseAnswerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final CollapseOnPreDrawListener holder;

	public static ValueAnimator.AnimatorUpdateListener create(CollapseOnPreDrawListener holder) {
		return new CollapseAnswerUpdateListener(holder);
	}

	private CollapseAnswerUpdateListener(CollapseOnPreDrawListener holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast needs the animator to produce Integer values; a float animator would throw
		// here.
		holder.holder.answer.setMaxHeight((int) animation.getAnimatedValue());
		holder.holder.answer.requestLayout();
	}
}
