package com.elvivik.socsav.view.behavior;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.elvivik.socsav.view.StoreInfoView;

import java.lang.ref.WeakReference;

/**
 * The Behavior for a {@link StoreInfoView} inside a {@link CoordinatorLayout}. The view can be dragged
 * horizontally and settles to either a collapsed or an expanded position.
 */
public class StoreInfoViewBehavior extends CoordinatorLayout.Behavior {
  /**
   * Created on first layout. The touch handlers use it without a null check, so they assume layout
   * has already run.
   */
  private ViewDragHelper dragHelper;
  private int maxOffset;
  private int minOffset;
  /**
   * Weak, so the behavior does not keep the view alive. It is replaced on every layout.
   */
  private WeakReference<StoreInfoView> viewRef;

  /**
   * The view is offset to the right, showing only its collapsed width.
   */
  private static final int COLLAPSED = 2;
  /**
   * The view is at its leftmost position.
   */
  private static final int EXPANDED = 3;
  /**
   * The view is being dragged.
   */
  private static final int DRAGGING = 4;
  /**
   * The view is settling to a position.
   */
  private static final int SETTLING = 5;

  /**
   * Persists only the state. Offsets are recomputed on the next layout.
   */
  protected static class SavedState extends AbsSavedState {

    final int state;

    /**
     * Reads must follow writeToParcel's order: super state first, then the int.
     */
    public SavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
      state = source.readInt();
    }

    public SavedState(Parcelable superState, int state) {
      super(superState);
      this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(state);
    }

    public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    });
  }

  private final ViewDragHelper.Callback dragCallback =
      new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
          // Here state is the behavior's field. A view already being dragged is not captured
          // again.
          if (state == DRAGGING || viewRef == null) {
            return false;
          }
          return viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int state) {
          super.onViewDragStateChanged(state);
          // Only the start of a drag changes state here. Settling and final states are set in
          // onViewReleased and SettleTask.
          if (state == ViewDragHelper.STATE_DRAGGING) {
            StoreInfoViewBehavior.this.state = DRAGGING;
          }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
          // The drag range ends at the collapsed offset
          return maxOffset;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

          // Clamps the horizontal position into minOffset..maxOffset. For example, left 900 with
          // maxOffset 800 gives 800.
          return Math.max(Math.min(left, maxOffset), minOffset);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
          // Locked to current position, so return the child's top
          return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
          // Despite its name, top holds the target horizontal offset.
          int top;
          int targetState;
          // Any leftward velocity expands and any rightward velocity collapses. With zero velocity
          // the nearer edge wins and ties collapse. For example, left 500 with offsets 0 and 800
          // gives distances 500 and 300, so it collapses.
          if (xVelocity < 0) {
            // Flung left
            top = minOffset;
            targetState = EXPANDED;
          } else if (xVelocity > 0) {
            // Flung right
            top = maxOffset;
            targetState = COLLAPSED;
          } else {
            final int currentLeft = releasedChild.getLeft();
            if (Math.abs(currentLeft - minOffset) < Math.abs(currentLeft - maxOffset)) {
              top = minOffset;
              targetState = EXPANDED;
            } else {
              top = maxOffset;
              targetState = COLLAPSED;
            }
          }

          // If this returns true, state stays SETTLING until SettleTask records the target.
          // Otherwise the target state is set at once.
          if (dragHelper.settleCapturedViewAt(top, releasedChild.getTop())) {
            state = SETTLING;
            ViewCompat.postOnAnimation(releasedChild, new SettleTask(releasedChild, targetState));
          } else {
            state = targetState;
          }
        }
      };

  /**
   * Starts collapsed. Written by the drag callback, SettleTask, settleToState and restore.
   */
  public int state = COLLAPSED;

  public StoreInfoViewBehavior() {
  }

  public StoreInfoViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
    return new SavedState(super.onSaveInstanceState(parent, child), state);
  }

  @Override
  public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(parent, child, ss.getSuperState());
    // A saved drag or settle cannot resume after restore, so it falls back to collapsed.
    if (ss.state == DRAGGING || ss.state == SETTLING) {
      // Don't restore the dragging or settling state
      this.state = COLLAPSED;
    } else {
      this.state = ss.state;
    }
  }

  /**
   * Runs on every layout: recomputes the offsets and reapplies the position for the current state.
   */
  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    final int savedLeft = child.getLeft();
    // First let the parent lay it out
    parent.onLayoutChild(child, layoutDirection);

    final int parentWidth = parent.getWidth();
    final int childWidth = child.getMeasuredWidth();
    minOffset = 0;
    // Leaves only the collapsed width visible at the right edge. For example, parent 1080 and
    // collapsed width 200 give 880.
    maxOffset = parentWidth - ((StoreInfoView) child).getCollapsedWidth();

    // Offset the view for the current state
    switch (state) {
      case COLLAPSED:
        ViewCompat.offsetLeftAndRight(child, parentWidth - ((StoreInfoView) child).getCollapsedWidth());
        break;
      case EXPANDED:
        ViewCompat.offsetLeftAndRight(child, minOffset);
        break;
      case DRAGGING:
      case SETTLING:
        ViewCompat.offsetLeftAndRight(child, savedLeft - child.getLeft());
        break;
    }
    // Created once and reused across layouts.
    if (dragHelper == null) {
      dragHelper = ViewDragHelper.create(parent, dragCallback);
    }
    viewRef = new WeakReference<>((StoreInfoView) child);
    return true;
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    // A hidden view takes no touches.
    if (!child.isShown()) {
      return false;
    }
    if (dragHelper.shouldInterceptTouchEvent(event)) {
      return true;
    }
    return super.onInterceptTouchEvent(parent, child, event);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                            View target, int nestedScrollAxes) {
    // Accepts only vertical nested scrolls.
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
    // Any such nested scroll collapses an expanded view.
    if (state == EXPANDED) {
      setState(COLLAPSED);
    }
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    if (!child.isShown()) {
      return false;
    }
    final int action = MotionEventCompat.getActionMasked(event);
    // While dragging, a new ACTION_DOWN is not forwarded and every other event is. Returning true
    // keeps the touch stream on this view.
    if (state != DRAGGING || action != MotionEvent.ACTION_DOWN) {
      dragHelper.processTouchEvent(event);
    }
    return true;
  }

  /**
   * Sets the state of the view. The view will transition to that state with animation.
   *
   * @param state One of {@link #COLLAPSED} or {@link #EXPANDED}.
   */
  public final void setState(final int state) {
    // A call with the current state does nothing.
    if (state == this.state) {
      return;
    }
    // Before the first layout only the state is recorded, and layout then applies its offset.
    if (viewRef == null) {
      // The view is not laid out yet; modify state and let onLayoutChild handle it later
      this.state = state;
      return;
    }
    final StoreInfoView child = viewRef.get();
    // First check if the view is attached and layout has been performed
    if (child != null) {
      ViewParent parent = child.getParent();
      // With layout still pending, settling is posted so it runs after layout has set the offsets.
      if (parent != null && parent.isLayoutRequested() && ViewCompat.isLaidOut(child)) {
        // Child is attached to parent but layout hasn't happened yet, so post to make
        // sure it happens before proceeding
        child.post(SettleRunnable.create(this, child, state));
      } else {
        settleToState(child, state);
      }
    }
  }

  final void settleToState(View child, int state) {
    int left;
    // Only COLLAPSED and EXPANDED are valid targets. Anything else throws.
    if (state == COLLAPSED) {
      left = maxOffset;
    } else if (state == EXPANDED) {
      left = minOffset;
    } else {
      throw new IllegalArgumentException("Cannot settle to state " + state);
    }
    // Set before settling starts, so state already reads the target during the animation.
    this.state = state;
    if (dragHelper.smoothSlideViewTo(child, left, child.getTop())) {
      ViewCompat.postOnAnimation(child, new SettleTask(child, state));
    }
  }

  /**
   * Re-posts itself each animation frame while dragHelper.continueSettling(true) returns true, then records the
   * target state.
   */
  private final class SettleTask implements Runnable {

    private final View view;

    private final int targetState;

    SettleTask(View view, int targetState) {
      this.view = view;
      this.targetState = targetState;
    }

    @Override
    public void run() {
      if (dragHelper != null && dragHelper.continueSettling(true)) {
        ViewCompat.postOnAnimation(view, this);
      } else {
        state = targetState;
      }
    }
  }
}
