/*
 * Lets the user drag a view sideways and dismiss it with a swipe. ACTION_DOWN records the raw
 * position and starts a velocity tracker, and ACTION_MOVE marks the gesture as a swipe once
 * horizontal travel passes the touch slop and clearly outweighs vertical travel, then follows the
 * finger and fades the view. On ACTION_UP the view is dismissed if it was dragged past half its
 * width or flung fast enough in the drag direction: it slides off, collapses to zero height, and
 * the callback fires. Otherwise, and on ACTION_CANCEL, it animates back in place.
 */
package com.belmenia.sdk.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public final class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    // Fixed properties
    View view;
    SwipeDismissCallback callback;
    /**
     * Starts at 1 so onTouch reads the real width lazily, after layout; it is re-read on each
     * event while below 2, that is while the width is 0 or 1.
     */
    private int viewWidth = 1;

    // Transient properties
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Plus or minus touchSlop, subtracted from the drag so the view does not jump by the slop
     * distance when a swipe begins.
     */
    private int swipeOffset;
    private VelocityTracker velocityTracker;
    /**
     * The latest drag distance, added back to each event so coordinates stay relative to the
     * untranslated view.
     */
    private float translationX;
    private Object pendingToken;

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client
     * about a successful dismissal of the view for which it was created.
     */
    public interface SwipeDismissCallback {
        /**
         * Called when the view has been dismissed by the user.
         */
        public void onDismiss();
    }

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given view.
     * @param view The view to make dismissable.
     * @param callback The callback to trigger when the user has indicated that she would like to
     * dismiss this view.
     */
    public SwipeDismissTouchListener(View view, SwipeDismissCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum, so only quick flicks count as dismissing flings.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        animationDuration = view.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.view = view;
        this.pendingToken = null;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // offset because the view is translated during swipe
        event.offsetLocation(translationX, 0);

        if (viewWidth < 2) {
            viewWidth = view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                // A tracker is created per gesture; the other actions return early when it is
                // null, meaning no ACTION_DOWN was seen here.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // 1000 gives velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Integer half width; with viewWidth 400, a drag of 250 px to the right dismisses
                // to the right at any speed.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;

                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // Points the same way as the drag whenever dismiss is true, because dismiss
                    // requires the fling and drag signs to match.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }

                // Slides the view a full width off the side while fading it out, then collapses it
                // in performDismiss.
                if (dismiss) {
                    // dismiss
                    view.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    performDismiss();
                                }
                            });
                    handled = true;

                } else if (swiping) {
                    // cancel
                    view.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                    handled = true;
                }
                // Resets all per-gesture state so the next ACTION_DOWN starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Example with slop 16: dx 30 and dy 10 start a swipe, but dx 30 and dy 20 do not;
                // once set, swiping stays true until up or cancel.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Stops the parent, such as a scrolling container, from taking over the
                    // gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Sends the view a cancel event so its own press and click handling stops,
                    // keeping the pointer index of the current event.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    translationX = deltaX;
                    view.setTranslationX(deltaX - swipeOffset);
                    // Fades twice as fast as the drag; with width 400, dx 100 gives alpha 0.5, and
                    // dx 200 or more gives 0.
                    view.setAlpha(
                            Math.max(0f, Math.min(1f,
                                    1f - 2f * Math.abs(deltaX) / viewWidth)));
                    handled = true;
                }
                break;
            }

            // Snaps the view back and clears the gesture without firing the callback.
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                // cancel
                view.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(animationDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }
        }

        return handled;
    }

    private void performDismiss() {
        // Animate the dismissed view to zero height, then fire the dismiss callback and
        // restore the view. This triggers layout on each animation frame.

        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        // Animates the layout height from its current value down to 1, setting the new height on
        // each frame.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before the view is restored, and lp.height is reset afterward
                // so the view can be shown again.
                callback.onDismiss();
                // Reset view presentation
                view.setAlpha(1f);
                view.setTranslationX(0);
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        animator.start();
    }
}
