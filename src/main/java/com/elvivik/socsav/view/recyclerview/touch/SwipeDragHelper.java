package com.elvivik.socsav.view.recyclerview.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag to reorder and swipe to reveal or delete for RecyclerView rows, in the manner of the support
 * library's ItemTouchHelper. A long press drags a row vertically; the callback decides each move.
 * A horizontal swipe uncovers what lies behind the row: released past the callback's sticky point
 * the row rests open there, released past its swipe delete point (or the swipe threshold) it
 * slides out and the callback's onSwiped runs; otherwise it slides back.
 *
 * The owner attaches it: it is the list's item decoration and child attach listener, and
 * onItemTouchListener is the list's touch listener; the owner also sets recyclerView, the
 * velocities, touchSlop and gestureDetector (with a GestureListener of this helper).
 *
 * Action states: 0 idle, 1 swipe, 2 drag, 3 a row resting open at its sticky point.
 */
public final class SwipeDragHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    public static final int ACTION_STATE_STICKY = 3;

    /** Movement directions, as ItemTouchHelper's. */
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    private static final long ANIMATION_DURATION = 250;

    public final ItemTouchCallback callback;
    public RecyclerView recyclerView;
    /** Animations of released rows, and rows resting open; drawn until they end or are cleared. */
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    /** The dragged row's view, drawn after its siblings below Lollipop (no elevation there). */
    public View overdrawChild;
    public int overdrawChildPosition = -1;
    /** A fling at least this fast (px per second) opens or closes a row. */
    public float swipeEscapeVelocity;
    /** Velocities are measured up to this (px per second). */
    public float maxSwipeVelocity;
    public int touchSlop;
    /** Reports long presses, which start a drag. */
    public GestureDetectorCompat gestureDetector;
    /**
     * Where startSwipe moves the selected row, as a fraction of its sticky point: -1 shows it open
     * to the left, 0 closed.
     */
    public float swipeProgress;

    public final RecyclerView.OnItemTouchListener onItemTouchListener = new TouchListener();

    RecyclerView.ViewHolder selected;
    int selectedActionState = ACTION_STATE_IDLE;
    private float initialTouchX;
    private float initialTouchY;
    private float dX;
    private float dY;
    /** The selected view's left and top when it was selected; a drag is drawn relative to these. */
    private float selectedStartX;
    private float selectedStartY;
    private int activePointerId = -1;
    private VelocityTracker velocityTracker;
    private ValueAnimator swipeAnimator;
    private RecyclerView.ChildDrawingOrderCallback drawingOrderCallback;

    public SwipeDragHelper(ItemTouchCallback callback) {
        this.callback = callback;
    }

    public void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void obtainVelocityTracker() {
        releaseVelocityTracker();
        velocityTracker = VelocityTracker.obtain();
    }

    /**
     * Selects a row for a swipe (1) or a drag (2), or with null clears the selection: a selected
     * row then slides back closed and is cleared when it gets there.
     */
    public void select(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder == selected && actionState == selectedActionState) {
            return;
        }
        cancelSwipeAnimator();
        if (selected != null) {
            final RecyclerView.ViewHolder previous = selected;
            final int previousState = selectedActionState;
            final float previousX = previousState == ACTION_STATE_DRAG ? currentDragOffsetX() : dX;
            final float previousY = previousState == ACTION_STATE_DRAG ? currentDragOffsetY() : 0f;
            selected = null;
            selectedActionState = ACTION_STATE_IDLE;
            animateTo(previous, previousState, previousX, previousY, 0f, ACTION_STATE_IDLE);
            setOverdrawChild(null);
        }
        if (viewHolder != null && actionState != ACTION_STATE_IDLE) {
            // a row resting open goes on from there when swiped, and is closed first when dragged
            final RecoverAnimation resting = endRecoverAnimation(viewHolder);
            final boolean goOn = resting != null && actionState == ACTION_STATE_SWIPE;
            if (resting != null && !goOn) {
                callback.clearView(recyclerView, viewHolder);
            }
            selected = viewHolder;
            selectedActionState = actionState;
            selectedStartX = viewHolder.itemView.getLeft();
            selectedStartY = viewHolder.itemView.getTop();
            dX = goOn ? resting.x : 0f;
            dY = 0f;
            if (actionState == ACTION_STATE_DRAG) {
                setOverdrawChild(viewHolder.itemView);
                viewHolder.itemView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
            }
            callback.onSelectedChanged(viewHolder, actionState);
        } else {
            callback.onSelectedChanged(null, ACTION_STATE_IDLE);
        }
        // A hint posted before the list left the screen finds it detached, with no parent.
        if (recyclerView != null && recyclerView.getParent() != null) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(selected != null);
            recyclerView.invalidate();
        }
    }

    /**
     * Moves the row to swipeProgress times its sticky point without a touch, selecting it for a
     * swipe first if it is not selected.
     */
    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        if (selected != viewHolder || selectedActionState != ACTION_STATE_SWIPE) {
            select(viewHolder, ACTION_STATE_SWIPE);
        }
        cancelSwipeAnimator();
        swipeAnimator = ValueAnimator.ofFloat(dX, swipeProgress * callback.getStickyPoint(viewHolder));
        swipeAnimator.setDuration(ANIMATION_DURATION);
        swipeAnimator.addUpdateListener(animation -> {
            if (selected == viewHolder) {
                dX = (float) animation.getAnimatedValue();
                recyclerView.invalidate();
            }
        });
        swipeAnimator.start();
    }

    private void cancelSwipeAnimator() {
        if (swipeAnimator != null) {
            swipeAnimator.cancel();
            swipeAnimator = null;
        }
    }

    /**
     * Ends a touch on the selected row: a swiped row slides out, rests open or slides back; a
     * dragged row settles into its place.
     */
    private void release() {
        final RecyclerView.ViewHolder holder = selected;
        if (holder == null) {
            return;
        }
        if (selectedActionState != ACTION_STATE_SWIPE) {
            select(null, ACTION_STATE_IDLE);
            return;
        }
        float velocityX = 0f;
        if (velocityTracker != null && activePointerId >= 0) {
            velocityTracker.computeCurrentVelocity(1000, maxSwipeVelocity);
            velocityX = velocityTracker.getXVelocity(activePointerId);
        }
        final float offset = Math.abs(dX);
        final int width = recyclerView.getWidth();
        final float direction = dX < 0 ? -1f : 1f;
        final float startX = dX;
        selected = null;
        selectedActionState = ACTION_STATE_IDLE;
        if (offset > callback.getSwipeDeletePoint(holder)
                || offset > width * callback.getSwipeThreshold(0.5f)) {
            // slides out; the callback removes the row, and it is cleared once detached
            animateTo(holder, ACTION_STATE_SWIPE, startX, 0f, direction * width, ACTION_STATE_SWIPE);
        } else {
            final int stickyPoint = callback.getStickyPoint(holder);
            final boolean flungOpen = Math.abs(velocityX) >= swipeEscapeVelocity && velocityX * direction > 0;
            final boolean flungClosed = Math.abs(velocityX) >= swipeEscapeVelocity && velocityX * direction < 0;
            if (!flungClosed && (flungOpen || offset >= stickyPoint / 2f)) {
                animateTo(holder, ACTION_STATE_SWIPE, startX, 0f, direction * stickyPoint, ACTION_STATE_STICKY);
            } else {
                animateTo(holder, ACTION_STATE_SWIPE, startX, 0f, 0f, ACTION_STATE_IDLE);
            }
        }
        if (recyclerView != null) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
            recyclerView.invalidate();
        }
    }

    /**
     * Animates a row from (fromX, fromY) to targetX, 0. At the end: a row that comes to rest
     * (endState idle) is cleared, one resting open stays drawn in the sticky state, and one that
     * slid out is handed to onSwiped.
     */
    private void animateTo(final RecyclerView.ViewHolder holder, int actionState, float fromX, float fromY,
            final float targetX, final int endState) {
        final RecoverAnimation animation = new RecoverAnimation(holder, actionState, fromX, fromY);
        recoverAnimations.add(animation);
        animation.animator = ValueAnimator.ofFloat(0f, 1f);
        animation.animator.setDuration(ANIMATION_DURATION);
        animation.animator.addUpdateListener(valueAnimator -> {
            final float fraction = valueAnimator.getAnimatedFraction();
            animation.x = fromX + (targetX - fromX) * fraction;
            animation.y = fromY - fromY * fraction;
            if (recyclerView != null) {
                recyclerView.invalidate();
            }
        });
        animation.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animation.cancelled || !recoverAnimations.contains(animation)) {
                    return;
                }
                if (endState == ACTION_STATE_STICKY) {
                    animation.actionState = ACTION_STATE_STICKY;
                } else {
                    recoverAnimations.remove(animation);
                    if (endState == ACTION_STATE_IDLE) {
                        // the last frame is not drawn once the animation is gone, so the view is
                        // put back here
                        ItemTouchCallback.UI_UTIL.clearView(holder.itemView);
                        callback.clearView(recyclerView, holder);
                    } else {
                        animation.swipedOut = true;
                        recoverAnimations.add(animation);
                        callback.onSwiped(holder);
                    }
                }
                if (recyclerView != null) {
                    recyclerView.invalidate();
                }
            }
        });
        animation.animator.start();
    }

    /** Stops any animation of the row and returns it, or null. */
    private RecoverAnimation endRecoverAnimation(RecyclerView.ViewHolder holder) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation animation = recoverAnimations.get(i);
            if (animation.viewHolder == holder) {
                animation.cancelled = true;
                animation.animator.cancel();
                recoverAnimations.remove(i);
                return animation;
            }
        }
        return null;
    }

    /** Slides every row resting open back closed, except the given one. */
    private void closeStickyRows(RecyclerView.ViewHolder except) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation animation = recoverAnimations.get(i);
            if (animation.actionState == ACTION_STATE_STICKY && animation.viewHolder != except) {
                recoverAnimations.remove(i);
                animateTo(animation.viewHolder, ACTION_STATE_SWIPE, animation.x, 0f, 0f, ACTION_STATE_IDLE);
            }
        }
    }

    private RecoverAnimation findAnimation(RecyclerView.ViewHolder holder) {
        for (RecoverAnimation animation : recoverAnimations) {
            if (animation.viewHolder == holder) {
                return animation;
            }
        }
        return null;
    }

    private float currentDragOffsetX() {
        return selectedStartX + dX - selected.itemView.getLeft();
    }

    private float currentDragOffsetY() {
        return selectedStartY + dY - selected.itemView.getTop();
    }

    private void setOverdrawChild(View child) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || recyclerView == null) {
            return;
        }
        overdrawChild = child;
        overdrawChildPosition = -1;
        if (child != null && drawingOrderCallback == null) {
            drawingOrderCallback = (childCount, i) -> {
                if (overdrawChild == null) {
                    return i;
                }
                if (overdrawChildPosition == -1) {
                    overdrawChildPosition = recyclerView.indexOfChild(overdrawChild);
                }
                if (i == childCount - 1) {
                    return overdrawChildPosition;
                }
                return i < overdrawChildPosition ? i : i + 1;
            };
            recyclerView.setChildDrawingOrderCallback(drawingOrderCallback);
        }
    }

    private static int swipeFlags(int movementFlags) {
        return (movementFlags >> 8) & 0xFF;
    }

    private static int dragFlags(int movementFlags) {
        return (movementFlags >> 16) & 0xFF;
    }

    /**
     * The offset follows the pointer in the directions the row allows: horizontally for a swipe
     * (never past the list's width), vertically for a drag.
     */
    private void updateOffsets(MotionEvent event, int pointerIndex) {
        final float x = event.getX(pointerIndex);
        final float y = event.getY(pointerIndex);
        if (selectedActionState == ACTION_STATE_SWIPE) {
            final int flags = swipeFlags(callback.getMovementFlags(selected));
            float newDx = x - initialTouchX;
            if ((flags & LEFT) == 0) {
                newDx = Math.max(0f, newDx);
            }
            if ((flags & RIGHT) == 0) {
                newDx = Math.min(0f, newDx);
            }
            final int width = recyclerView.getWidth();
            dX = Math.max(-width, Math.min(width, newDx));
        } else {
            dX = 0f;
            dY = y - initialTouchY;
        }
    }

    /**
     * While dragging, the row whose bounds hold the dragged row's center becomes the drop target,
     * if it can be dragged itself; the callback then moves the items.
     */
    private void moveIfNecessary() {
        if (selected == null || selectedActionState != ACTION_STATE_DRAG || recyclerView.isLayoutRequested()) {
            return;
        }
        final View selectedView = selected.itemView;
        final float centerY = selectedStartY + dY + selectedView.getHeight() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == selectedView || centerY < child.getTop() || centerY >= child.getBottom()) {
                continue;
            }
            final RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(child);
            if (target.getAdapterPosition() == RecyclerView.NO_POSITION
                    || dragFlags(callback.getMovementFlags(target)) == 0) {
                return;
            }
            callback.canMoveItems(selected, target);
            return;
        }
    }

    /** Finds the row under the initial touch that may be swiped, and selects it past the slop. */
    private void checkSelectForSwipe(MotionEvent event, int pointerIndex) {
        if (selected != null) {
            return;
        }
        final float moveX = event.getX(pointerIndex) - initialTouchX;
        final float moveY = event.getY(pointerIndex) - initialTouchY;
        if (Math.abs(moveX) < touchSlop || Math.abs(moveY) > Math.abs(moveX)) {
            return;
        }
        final View child = recyclerView.findChildViewUnder(initialTouchX, initialTouchY);
        if (child == null) {
            return;
        }
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (!callback.isItemViewSwipeEnabled(holder)) {
            return;
        }
        final int flags = swipeFlags(callback.getMovementFlags(holder));
        final RecoverAnimation resting = findAnimation(holder);
        final boolean isOpen = resting != null && resting.actionState == ACTION_STATE_STICKY;
        final boolean allowed = isOpen
                || (moveX < 0 && (flags & LEFT) != 0) || (moveX > 0 && (flags & RIGHT) != 0);
        if (!allowed) {
            return;
        }
        select(holder, ACTION_STATE_SWIPE);
        // the row goes on from where it rests, so the offset counts from here
        initialTouchX = event.getX(pointerIndex) - dX;
        initialTouchY = event.getY(pointerIndex);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < recoverAnimations.size(); i++) {
            final RecoverAnimation animation = recoverAnimations.get(i);
            final int save = c.save();
            callback.onChildDraw(c, parent, animation.viewHolder, animation.x, animation.y,
                    animation.actionState, false);
            c.restoreToCount(save);
        }
        if (selected != null) {
            final int save = c.save();
            final boolean drag = selectedActionState == ACTION_STATE_DRAG;
            callback.onChildDraw(c, parent, selected, drag ? currentDragOffsetX() : dX,
                    drag ? currentDragOffsetY() : 0f, selectedActionState, true);
            c.restoreToCount(save);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < recoverAnimations.size(); i++) {
            final RecoverAnimation animation = recoverAnimations.get(i);
            final int save = c.save();
            callback.onChildDrawOver(c, parent, animation.viewHolder, animation.x, animation.y,
                    animation.actionState, false);
            c.restoreToCount(save);
        }
        if (selected != null) {
            final int save = c.save();
            final boolean drag = selectedActionState == ACTION_STATE_DRAG;
            callback.onChildDrawOver(c, parent, selected, drag ? currentDragOffsetX() : dX,
                    drag ? currentDragOffsetY() : 0f, selectedActionState, true);
            c.restoreToCount(save);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A row that leaves the list (removed, say) is cleared at once. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (holder == selected) {
            cancelSwipeAnimator();
            selected = null;
            selectedActionState = ACTION_STATE_IDLE;
            setOverdrawChild(null);
            callback.clearView(recyclerView, holder);
        } else if (endRecoverAnimation(holder) != null) {
            callback.clearView(recyclerView, holder);
        }
    }

    private final class TouchListener implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            final int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                if (selected != null) {
                    select(null, ACTION_STATE_IDLE);
                }
                activePointerId = event.getPointerId(0);
                initialTouchX = event.getX();
                initialTouchY = event.getY();
                obtainVelocityTracker();
                final View child = rv.findChildViewUnder(initialTouchX, initialTouchY);
                closeStickyRows(child == null ? null : rv.getChildViewHolder(child));
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                if (selected != null) {
                    release();
                }
                activePointerId = -1;
            } else if (action == MotionEvent.ACTION_MOVE && activePointerId != -1) {
                final int index = event.findPointerIndex(activePointerId);
                if (index >= 0) {
                    checkSelectForSwipe(event, index);
                }
            }
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent event) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }
            if (activePointerId == -1 || selected == null) {
                return;
            }
            final int index = event.findPointerIndex(activePointerId);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (index >= 0) {
                        updateOffsets(event, index);
                        moveIfNecessary();
                        rv.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    release();
                    releaseVelocityTracker();
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                        release();
                        activePointerId = -1;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) {
                select(null, ACTION_STATE_IDLE);
            }
        }
    }

    /**
     * Starts a drag on a long press of a row that may be dragged.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (recyclerView == null || !callback.isLongPressDragEnabled() || selected != null) {
                return;
            }
            final View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null) {
                return;
            }
            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (dragFlags(callback.getMovementFlags(holder)) == 0 || e.getPointerId(0) != activePointerId) {
                return;
            }
            initialTouchX = e.getX();
            initialTouchY = e.getY();
            select(holder, ACTION_STATE_DRAG);
        }
    }

    /**
     * A released row on its way back, out or open, or resting open.
     */
    public static final class RecoverAnimation {
        public final RecyclerView.ViewHolder viewHolder;
        int actionState;
        float x;
        float y;
        ValueAnimator animator;
        boolean cancelled;
        boolean swipedOut;

        RecoverAnimation(RecyclerView.ViewHolder viewHolder, int actionState, float x, float y) {
            this.viewHolder = viewHolder;
            this.actionState = actionState;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Says what each row allows and hears what happens to it.
     */
    public abstract static class ItemTouchCallback {

        /** Translates (and, from Lollipop on, lifts) a row's view while it is touched. */
        public static final ItemTouchUIUtil UI_UTIL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new TouchElevation.ElevatedTouchUi() : new TouchElevation.BaseTouchUi();

        /** Packs drag and swipe directions (UP, DOWN, LEFT, RIGHT) for getMovementFlags. */
        public final int makeFlags(int dragFlags, int swipeFlags) {
            return (dragFlags << 16) | (swipeFlags << 8) | dragFlags | swipeFlags;
        }

        public abstract int getMovementFlags(RecyclerView.ViewHolder holder);

        public boolean isItemViewSwipeEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        /** Released farther than this (px), a swiped row slides out. */
        public abstract int getSwipeDeletePoint(RecyclerView.ViewHolder holder);

        /** Where a swiped row rests open (px). */
        public abstract int getStickyPoint(RecyclerView.ViewHolder holder);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        /** The fraction of the list's width past which a swipe slides the row out. */
        public float getSwipeThreshold(float defaultThreshold) {
            return defaultThreshold;
        }

        /** Moves the dragged row to the target's place; true when it was moved. */
        public abstract boolean canMoveItems(RecyclerView.ViewHolder fromVh, RecyclerView.ViewHolder toVh);

        /** The row slid out. */
        public abstract void onSwiped(RecyclerView.ViewHolder vh);

        public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
            if (vh != null) {
                UI_UTIL.onSelected(vh.itemView);
            }
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
            UI_UTIL.clearView(vh.itemView);
        }

        public void onChildDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX,
                float dY, int actionState, boolean isCurrentlyActive) {
            UI_UTIL.onDraw(c, parent, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }

        public void onChildDrawOver(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            UI_UTIL.onDrawOver(c, parent, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
