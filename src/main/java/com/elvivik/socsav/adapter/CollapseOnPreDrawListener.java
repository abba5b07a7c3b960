package com.elvivik.socsav.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Animates the answer closed once it is about to be drawn.
 */
public final class CollapseOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The {@link HelpCenterViewHolder} to animate.
     */
    final HelpCenterViewHolder holder;

    /**
     * Construct a new instance
     *
     * @param holder the {@link HelpCenterViewHolder} to animate
     */
    public CollapseOnPreDrawListener(final HelpCenterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw() {

        final ObjectAnimator collapseAnim = ObjectAnimator.ofInt(
            /*targetView*/this.holder.answer,
            /*propertyName*/"height",
            /*from*/this.holder.answer.getHeight(),
            /*to*/0
        );

        final ObjectAnimator catfadeAnim = ObjectAnimator.ofFloat(
            /*targetView*/this.holder.answer,
            /*propertyName*/"alpha",
            /*from*/1.0f,
            /*to*/0.0f
        );

        collapseAnim.addUpdateListener(CollapseAnswerUpdateListener.create(this));

        final AnimatorSet categoryAnimation = new AnimatorSet();
        categoryAnimation.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(final Animator animator) {
                    super.onAnimationCancel(animator);
                    CollapseOnPreDrawListener.this.holder.answer.setMaxHeight(Integer.MAX_VALUE);
                    CollapseOnPreDrawListener.this.holder.answer.setVisibility(View.VISIBLE);
                    CollapseOnPreDrawListener.this.holder.expanded = true;
                }
            }
        );
        categoryAnimation.play(collapseAnim).with(catfadeAnim);
        categoryAnimation.start();

        this.holder.animator = categoryAnimation;
        this.holder.answer.getViewTreeObserver().removeOnPreDrawListener(this);

        // Cancel this draw pass; the animation takes over.
        return false;
    }
}
