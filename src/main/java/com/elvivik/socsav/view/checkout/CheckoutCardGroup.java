/*
 * Lays out CheckoutCards as an overlapping vertical stack: one card is expanded, and every other
 * visible card shows only its collapsed strip. onMeasure totals the collapsed heights of cards
 * that are not gone, and onLayout uses that total to size and place each card. onLayout then
 * passes the expanded index to setExpandedCard, which shifts cards by translation through
 * CardDragHelper. onInterceptTouchEvent picks up touches on a card header and, once past the touch
 * slop, hands them to CheckoutCardDragger through its shared fields. A real change of expanded
 * card updates accessibility, announces the card and sends analytics through the model and tracker
 * fields.
 */
package com.elvivik.socsav.view.checkout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.firefly.FireflyEvent;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.Coupon;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.view.transition.TranslationTransition;

import java.util.List;

/**
 * Stacks CheckoutCards vertically and lets the user drag their headers to expand one card at a time.
 */
public class CheckoutCardGroup extends ViewGroup {
    /**
     * Shared with the dragger; onLayout replaces its rect cache before each placement pass.
     */
    private final CardDragHelper dragHelper;
    /**
     * Holds the drag state (pointer id, dragged card, start position, dragging flag) that the
     * touch methods below read and write directly.
     */
    private CheckoutCardDragger touchDelegate;

    /**
     * Index of the card to expand on the next layout. It starts at 0, is written by
     * setExpandedCard and is restored from saved state.
     */
    private int expandedCardIndex;
    /**
     * The card whose expansion was last applied and announced, -1 until this view's first layout,
     * so the first layout applies the default or restored card.
     */
    private int appliedCardIndex = -1;
    private final Rect tmpRect;
    /**
     * Computed in onMeasure and read by onLayout, so it reflects the last measure pass.
     */
    private int totalCollapsedHeights;

    /**
     * Read only when a coupons or perks card is newly expanded, to look up the item on its current
     * page.
     */
    Model model;

    FireflyTracker fireflyEventManager;

    public CheckoutCardGroup(final Context context) {
        this(context, null);
    }

    public CheckoutCardGroup(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckoutCardGroup(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        SocialSavingsApplication.getAppComponent().inject(this);

        dragHelper = new CardDragHelper(this);
        // The dragger gets the same helper, so drags and setExpandedCard share one rect cache.
        touchDelegate = new CheckoutCardDragger(this, dragHelper);

        // default to first card
        expandedCardIndex = 0;
        tmpRect = new Rect();
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the expanded index is saved. appliedCardIndex stays -1 in a new view, so the first
        // layout applies the restored card without sending analytics.
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        ss.expandedIndex = expandedCardIndex;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            final SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());

            // An index with no matching child makes the next layout throw in setExpandedCard,
            // since getChildAt returns null and indexOfChild(null) is -1.
            expandedCardIndex = ss.expandedIndex;
        }
    }


    static class SavedState extends BaseSavedState {
        int expandedIndex;

        SavedState(final Parcelable superState) {
            super(superState);
        }

        private SavedState(final Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: superclass state first, then the
            // index.
            expandedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expandedIndex);
        }

        /**
         * The creator that Parcelable requires to rebuild this state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Measuring and layout cast every child to CheckoutCard. addView(View) and inflated
        // children route through this overload, so other view types are rejected here.
        if (!(child instanceof CheckoutCard)) {
            throw new IllegalStateException("All children must be CheckoutCards");
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        totalCollapsedHeights = 0;

        // Sum the collapsed heights of all cards that are not gone
        for (int i = 0; i < childCount; i++) {
            final CheckoutCard child = (CheckoutCard) getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // INVISIBLE cards still count; only GONE ones are left out.
            totalCollapsedHeights += child.getCollapsedHeight();
        }

        // Measure the views using computed collapsed heights
        for (int i = 0; i < childCount; i++) {
            final CheckoutCard child = (CheckoutCard) getChildAt(i);
            final ViewGroup.LayoutParams lp = child.getLayoutParams();

            // Leave room for the collapsed heights of the other cards
            final int maxHeight = totalCollapsedHeights - child.getCollapsedHeight();

            final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                    + getPaddingRight(), lp.width);
            // The other cards' collapsed strips count as used space. With three cards of collapsed
            // height 100 in a 1000px group with no padding, each child may be up to 800px tall.
            final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    maxHeight + (getPaddingTop() + getPaddingBottom()),
                    lp.height);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Positions are about to change, so the cached drag rects are discarded by giving the
        // helper a fresh array.
        dragHelper.rectCache = new SparseArray<>(dragHelper.group.getChildCount());
        final int count = getChildCount();

        final int left = getPaddingLeft();
        final int height = getMeasuredHeight();
        int top = getPaddingTop();

        for (int i = 0; i < count; i++) {
            final CheckoutCard child = (CheckoutCard) getChildAt(i);

            if (child.getVisibility() != GONE) {
                // Subtract the card's height from the total collapsed heights, then subtract that from the
                // total height of this group to arrive at how much extra space is available for the card
                final int callouts = totalCollapsedHeights - child.getCollapsedHeight();
                // Example: height 1000, three visible cards of collapsed height 100 and a card
                // measured at 600 give callouts 200 and extraSpace 200, so the card is laid out
                // 800 tall. A card measured at 900 keeps 900, because negative extra space is
                // ignored.
                final int extraSpace = height - callouts - child.getMeasuredHeight();

                final int childWidth = child.getMeasuredWidth();
                // Adjust the height based on how much collapsed space it would leave to the other views
                final int childHeight = child.getMeasuredHeight() + Math.max(0, extraSpace);

                // Continuing the example, the first card spans 0 to 800 and the next cards start
                // at 800 and 900.
                child.layout(left, top, left + childWidth, top + childHeight);

                // The first card takes its full height, the others only their collapsed height
                if (i == 0) {
                    top += childHeight;
                } else {
                    top += child.getCollapsedHeight();
                }
            }

            // Every child gets its header action text here, GONE ones included.
            if (i == expandedCardIndex) {
                child.setHeaderClickActionDescription(getContext().getString(R.string.checkout_card_collapse_action));
            } else {
                child.setHeaderClickActionDescription(getContext().getString(R.string.checkout_card_expand_action));
            }
        }
        // Runs on every layout; setExpandedCard itself skips the accessibility and analytics work
        // when the index is unchanged.
        final CheckoutCard expandedCard = (CheckoutCard) getChildAt(expandedCardIndex);
        setExpandedCard(expandedCard);
    }

    /**
     * Clips each card so that it does not draw below the header of the next visible card.
     */
    @SuppressLint("NewApi")
    @Override
    protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        // The clip applied below is undone after drawing, so it does not carry over to later
        // children.
        final int restoreCount = canvas.save();

        // Before Lollipop, the canvas is clipped from the card's current y to the bottom of the
        // next visible card's collapsed strip, or to the group's bottom for the last card.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final int childIndex = indexOfChild(child);
            final float top = child.getY();

            final float bottom;
            final CheckoutCard next = getNextVisibleCard(childIndex);
            if (next != null) {
                bottom = next.getY() + next.getCollapsedHeight();
            } else {
                bottom = getBottom();
            }
            canvas.clipRect(0, top, getWidth(), bottom);
        } else if (getClipChildren()) {
            final CheckoutCard next = getNextVisibleCard(indexOfChild(child));
            tmpRect.top = 0;
            tmpRect.left = child.getLeft();
            tmpRect.right = child.getRight();
            // Example: measured height 800, a next card translated by -700 and a collapsed height
            // of 100 give (int)(800 - 700) + 100 = 200.
            tmpRect.bottom = (int) (next == null
                    ? child.getMeasuredHeight()
                    : child.getMeasuredHeight() + next
                    .getTranslationY()) + ((CheckoutCard) child).getCollapsedHeight();
            child.setClipBounds(tmpRect);
        }

        final boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(restoreCount);
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        final CheckoutCardDragger dragger = touchDelegate;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragger.activePointerId = event.getPointerId(0);
                // A new down while a drag is still flagged keeps the current dragged card.
                if (!dragger.isDragging) {
                    dragger.draggedCard = null;
                    // findViewUnder checks from the last child backwards, so where cards overlap,
                    // the one drawn on top is chosen.
                    final CheckoutCard card = dragger.group.findViewUnder(event.getX(), event.getY());
                    if (card != null) {
                        final float cardTop = card.getY();
                        final float touchY = event.getY(0);
                        // Only a touch on the card's header can start a drag
                        final float headerBottom =
                                dragger.group.getExpandedCardIndex() == dragger.group.indexOfChild(card)
                                        ? card.getTotalHeaderHeight() + cardTop
                                        : card.getCollapsedHeight() + cardTop;
                        // Example: a collapsed card at y 800 with collapsed height 100 takes
                        // touches from 800 to 900 inclusive; the expanded card uses its full
                        // header height instead.
                        if (touchY >= cardTop && touchY <= headerBottom) {
                            dragger.draggedCard = card;
                        }
                    }
                    if (dragger.draggedCard != null) {
                        // The start y is kept for the slop check below, and the card's current
                        // translation is kept alongside it on the dragger.
                        dragger.initialTouchY = event.getY();
                        dragger.initialTranslationY = dragger.draggedCard.getTranslationY();
                    }
                }
                // Returning false lets the down reach the children, so a header tap can still
                // become a click if no drag follows.
                return false;
            case MotionEvent.ACTION_UP:
                dragger.draggedCard = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragger.isDragging && dragger.draggedCard != null) {
                    final int pointerIndex = event.findPointerIndex(dragger.activePointerId);
                    // Dragging starts only once the active pointer moves further than the touch
                    // slop from its start; if that pointer is missing, dragging stays off.
                    if (pointerIndex >= 0 && Math.abs(event.getY(pointerIndex) - dragger.initialTouchY)
                            > dragger.viewConfiguration.getScaledTouchSlop()) {
                        dragger.isDragging = true;
                    }
                }
                // Once this is true, the group takes over the gesture and later events arrive in
                // onTouchEvent.
                return dragger.isDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final CheckoutCardDragger dragger = touchDelegate;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (dragger.isDragging) {
                    dragger.endDrag(event);
                }
                // UP and CANCEL end an active drag and report the event as handled, dragging or
                // not.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragger.isDragging) {
                    dragger.drag(event);
                }
                return dragger.isDragging;
            case MotionEvent.ACTION_CANCEL:
                if (dragger.isDragging) {
                    dragger.endDrag(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                final int actionIndex = event.getActionIndex();
                if (event.getPointerId(actionIndex) == dragger.activePointerId) {
                    // The active pointer went up, continue the drag with another pointer
                    final int newPointerIndex = actionIndex != 0 ? 0 : 1;
                    dragger.activePointerId = event.getPointerId(newPointerIndex);
                    dragger.drag(event);
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Scans upward from childIndex + 1 and returns the first VISIBLE card, skipping GONE and
     * INVISIBLE ones. getChildAt past the last child yields null, so the search ends with null.
     * With children visible, gone and visible, childIndex 0 yields the card at index 2.
     */
    public CheckoutCard getNextVisibleCard(final int childIndex) {
        for (int i = childIndex; i < getChildCount(); i++) {
            final View next = getChildAt(i + 1);
            if (next != null && next.getVisibility() == View.VISIBLE) {
                return (CheckoutCard) next;
            }
        }
        return null;
    }

    /**
     * Scans downward from childIndex - 1; index 0 has no earlier card and returns null.
     */
    public CheckoutCard getPreviousVisibleCard(final int childIndex) {
        for (int i = childIndex; i > 0; i--) {
            final View prev = getChildAt(i - 1);
            if (prev != null && prev.getVisibility() == View.VISIBLE) {
                return (CheckoutCard) prev;
            }
        }
        return null;
    }

    /**
     * Bounds are inclusive and shifted by each card's translation, so a card is hit where it is
     * drawn, not where it was laid out; only VISIBLE cards match.
     */
    public CheckoutCard findViewUnder(final float x, final float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final CheckoutCard child = (CheckoutCard) getChildAt(i);
            final float tx = ViewCompat.getTranslationX(child);
            final float ty = ViewCompat.getTranslationY(child);

            if (child.getVisibility() != View.VISIBLE ||
                    x < child.getLeft() + tx ||
                    x > child.getRight() + tx ||
                    y < child.getTop() + ty ||
                    y > child.getBottom() + ty) {
                continue;
            }
            return child;
        }
        return null;
    }

    public void setExpandedCard(final CheckoutCard card) {
        // appliedCardIndex is read before expandedCardIndex changes, so the early return below
        // compares against the card that was last applied.
        final int oldIndex = appliedCardIndex;
        expandedCardIndex = indexOfChild(card);
        if (expandedCardIndex == -1) {
            throw new IllegalArgumentException("View is not a child of this CheckoutCardGroup");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the translation changes made below animate through
            // TranslationTransition instead of jumping.
            TransitionManager.beginDelayedTransition(this, new TranslationTransition());
        }

        final Rect rect = dragHelper.getCardRect(card);
        // Moves the card so its top lands on its range top. With three cards of collapsed height
        // 100 laid out at 0, 800 and 900, expanding the second gives a range top of 100 and a
        // translation of 100 - 800 = -700.
        dragHelper.moveCard(card, rect.top - card.getTop());
        final CheckoutCard cardBelow = getNextVisibleCard(indexOfChild(card));
        if (cardBelow != null) {
            // The next visible card is asked to return to translation 0, its laid-out position,
            // within its own range.
            dragHelper.moveCard(cardBelow, 0);
        }

        // Layout calls this on every pass. Only this view's first pass and a real change announce
        // and update accessibility, and only a real change sends analytics.
        if (oldIndex == expandedCardIndex) {
            return;
        }
        // Recorded before the accessibility work, so a later call for the same card returns early.
        appliedCardIndex = expandedCardIndex;

        final Context context = getContext();
        card.setContentAvailableToAccessibility(true);
        final CharSequence description = card.getTitleDescription();
        final String displayString = context.getString(R.string.checkout_card_expanded_accessibility, description);

        // Skip the announcement and header description in the layout editor
        if (!isInEditMode()) {
            AccessibilityAnnouncer.announce(card, displayString);
            card.setHeaderClickActionDescription(context.getString(R.string.checkout_card_collapse_action));
        }

        // Every other card, gone ones included, is hidden from accessibility and gets the expand
        // action text.
        for (int i = 0; i < getChildCount(); i++) {
            final CheckoutCard child = (CheckoutCard) getChildAt(i);
            if (i != expandedCardIndex) {
                child.setContentAvailableToAccessibility(false);
                child.setHeaderClickActionDescription(context.getString(R.string.checkout_card_expand_action));
            }
        }
        // The card that the first layout expands is reported by CheckoutTabFragment.onStart.
        if (oldIndex == -1) {
            return;
        }
        // The page index picks which coupon or certificate is reported; a card with any other id
        // sends nothing.
        final int pageIndex = card.getCurrentPageIndex();
        switch (card.getId()) {
            case R.id.perks_card:
                trackPerksAnalytics(pageIndex);
                break;
            case R.id.coupons_card:
                trackCouponAnalytics(pageIndex);
                break;
            case R.id.cartwheel_card:
                fireflyEventManager.sendScreenLoad(CartwheelPage.CHECKOUT_CARTWHEEL_CARD);
                break;
            default:
                break;
        }
    }

    public int getExpandedCardIndex() {
        return expandedCardIndex;
    }

    /**
     * Reports the coupon on the current page with a 1-based position and the list size; page 0 of
     * 3 coupons sends 1 and 3. Nothing is sent when the profile or list is missing or the page is
     * past the list's end.
     */
    private void trackCouponAnalytics(final int position) {
        final CheckoutProfile checkoutProfile = model.getCheckoutProfile();

        if (checkoutProfile != null && checkoutProfile.getCoupons() != null && checkoutProfile
                .getCoupons().size() > position) {
            final List<Coupon> couponList = checkoutProfile.getCoupons();
            final Coupon couponAtPosition = couponList.get(position);

            fireflyEventManager.sendCouponView(FireflyEvent.EventType.SCREEN_LOAD, couponAtPosition, position
                    + 1, couponList.size());
        }
    }

    /**
     * Same as trackCouponAnalytics, for the profile's certificates.
     */
    private void trackPerksAnalytics(final int position) {
        final CheckoutProfile checkoutProfile = model.getCheckoutProfile();

        if (checkoutProfile != null && checkoutProfile.getCertificates() != null && checkoutProfile
                .getCertificates().size() > position) {
            final List<Certificate> certificateList = checkoutProfile.getCertificates();
            final Certificate certificateAtPosition = certificateList.get(position);

            fireflyEventManager.sendPerkView(FireflyEvent.EventType.SCREEN_LOAD, certificateAtPosition, position
                    + 1, certificateList.size());
        }
    }
}
