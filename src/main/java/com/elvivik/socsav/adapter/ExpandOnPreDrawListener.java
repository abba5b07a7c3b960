package com.elvivik.socsav.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Animates the answer open once it is about to be drawn, when its height can be measured.
 */
public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The {@link HelpCenterViewHolder} to animate.
     */
    final HelpCenterViewHolder holder;

    /**
     * Create a new instance
     *
     * @param holder the {@link HelpCenterViewHolder} to animate.
     */
    public ExpandOnPreDrawListener(final HelpCenterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw() {

        // Remember the measured answer height the first time
        if (this.holder.answerHeight == 0) {
            this.holder.answerHeight = this.holder.answer.getHeight();
        }

        final ValueAnimator catHeightAnim = ValueAnimator.ofInt(
            /*from*/0,
            /*to*/this.holder.answerHeight
        );

        final ObjectAnimator catfadeAnim = ObjectAnimator.ofFloat(
            /*targetView*/this.holder.answer,
            /*propertyName*/"alpha",
            /*from*/0.0f,
            /*to*/1.0f
        );

        catHeightAnim.addUpdateListener(ExpandAnswerUpdateListener.create(this));

        final AnimatorSet expandAnim = new AnimatorSet();
        expandAnim.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(final Animator animator) {
                    super.onAnimationCancel(animator);
                    ExpandOnPreDrawListener.this.holder.answer.setMaxHeight(0);
                    ExpandOnPreDrawListener.this.holder.answer.setVisibility(View.GONE);
                    ExpandOnPreDrawListener.this.holder.expanded = false;
                }
            }
        );
        expandAnim.play(catHeightAnim).with(catfadeAnim);
        expandAnim.start();

        this.holder.animator = expandAnim;
        this.holder.answer.getViewTreeObserver().removeOnPreDrawListener(this);

        // Cancel this draw pass; the animation takes over.
        return false;
    }
}
