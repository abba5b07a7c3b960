/*
 * Handles expanding the answer: each animated Integer becomes the answer view's maximum height, so
 * the answer grows until the animation ends.
 */
package com.elvivik.socsav.adapter;

import android.animation.ValueAnimator;

final class ExpandAnswerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final ExpandOnPreDrawListener holder;

	public static ValueAnimator.AnimatorUpdateListener create(ExpandOnPreDrawListener holder) {
		return new ExpandAnswerUpdateListener(holder);
	}

	private ExpandAnswerUpdateListener(ExpandOnPreDrawListener holder) {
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
