package com.elvivik.socsav.view;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvivik.socsav.R;

/**
 * An AdapterView that lays adapter items out in a grid and shows only the first mInitialRowCount
 * rows until an expand is requested. No convertView is passed to the adapter, so item views are
 * never recycled.
 */
public class ExpandableAdapterView extends AdapterView<BaseAdapter> {

    /**
     * The default view state, which indicates that all adapter items fit within the initial row count, so there are no hidden items.
     *
     * @see #setInitialRowCount(int)
     */
    public static final int STATE_DEFAULT = 0;

    /**
     * The collapsed view state. In this state, only the items that fit within the initial row count are visible; the remaining items
     * are hidden and are available to view.
     */
    public static final int STATE_COLLAPSED = 1;

    /**
     * The expanded view state. In this state, all items in the attached adapter will be added to this view, expanding its height to
     * accommodate as many rows as needed.
     */
    public static final int STATE_EXPANDED = 2;

    // @formatter:off

    /**
     * No stretch mode is applied as a result of extra space. Columns and horizontal spacing keep their requested sizes, so items are
     * left aligned in each column; there may remain extra space to the right side.
     */
    private static final int NO_STRETCH = 0;

    /**
     * Extra space is used for horizontal spacing between columns, spreading the columns across the view. Columns keep their
     * requested width.
     */
    private static final int STRETCH_SPACING = 1;

    /**
     * Extra space is used by increasing column width by a uniform even amount. Spacing, however, remains fixed. The effect of this is
     * that columns end up a uniform width and assume ownership over the extra space from the view. This is the default mode.
     */
    private static final int STRETCH_COLUMN_WIDTH = 2;

    // @formatter:on

    private BaseAdapter mAdapter;
    private int mInitialRowCount;
    private int mRequestedColumnWidth;
    private int mRequestedHorizontalSpacing;
    private int mVerticalSpacing;
    private int mStretchMode = STRETCH_COLUMN_WIDTH;

    private int mItemCount;
    private int mSelectedPosition;
    private int mNumColumns;
    private int mNumRows;
    private int mRowHeight;
    private int mColumnWidth;
    private int mHorizontalSpacing;
    private int mCurrentState;
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;
    private boolean mExpandRequested;
    private DataSetObserver mDataSetObserver;

    private int mNumHiddenViews;

    private LayoutTransition mStateChangeTransition;
    private final StateChangeListener mStateChangeTransitionListener;

    public ExpandableAdapterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableAdapterView);
        final int initialRowCount = typedArray.getInteger(0, STATE_DEFAULT);
        // Only positive counts are applied. Otherwise mInitialRowCount stays 0, and a collapsed
        // view shows zero rows.
        if (initialRowCount > 0) {
            setInitialRowCount(initialRowCount);
        }
        setVerticalSpacing(typedArray.getDimensionPixelOffset(5, 0));
        setHorizontalSpacing(typedArray.getDimensionPixelOffset(4, 0));
        // The -1 default marks an unset width. Without a positive requested width,
        // determineColumns falls back to a single column.
        final int requestedColumnWidth = typedArray.getDimensionPixelOffset(1, -1);
        if (requestedColumnWidth > 0) {
            setColumnWidth(requestedColumnWidth);
        }
        final int rowHeight = typedArray.getDimensionPixelOffset(2, 0);
        if (rowHeight > 0) {
            setRowHeight(rowHeight);
        }

        // Negative modes are ignored. Any other value that is not a known mode makes
        // determineColumnWidth leave the current sizes as they are.
        final int stretchMode = typedArray.getInt(3, STRETCH_COLUMN_WIDTH);
        if (stretchMode >= 0) {
            setStretchMode(stretchMode);
        }

        typedArray.recycle();

        // A single listener instance lives for the whole view, so setStateChangeTransition can
        // remove exactly what it added to a previous transition.
        mStateChangeTransitionListener = new StateChangeListener();
    }

    @Override
    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets the initial row count. The initial row count is used to determine total visible rows when collapsed in the current state.
     *
     * @param initialRowCount  number of rows visible when not expanded
     */
    public void setInitialRowCount(final int initialRowCount) {
        if (initialRowCount != mInitialRowCount) {
            mInitialRowCount = initialRowCount;
            requestLayoutIfNecessary();
        }
    }

    public void setRowHeight(final int rowHeight) {
        if (rowHeight != mRowHeight) {
            mRowHeight = rowHeight;
            requestLayoutIfNecessary();
        }
    }

    public void setHorizontalSpacing(final int horizontalSpacing) {
        if (horizontalSpacing != mRequestedHorizontalSpacing) {
            mRequestedHorizontalSpacing = horizontalSpacing;
            requestLayoutIfNecessary();
        }
    }

    public void setColumnWidth(final int columnWidth) {
        if (columnWidth != mRequestedColumnWidth) {
            mRequestedColumnWidth = columnWidth;
            requestLayoutIfNecessary();
        }
    }

    public void setVerticalSpacing(final int verticalSpacing) {
        if (verticalSpacing != mVerticalSpacing) {
            mVerticalSpacing = verticalSpacing;
            requestLayoutIfNecessary();
        }
    }

    public void setStretchMode(final int stretchMode) {
        if (stretchMode != mStretchMode) {
            mStretchMode = stretchMode;
            requestLayoutIfNecessary();
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // Detach from the old adapter first, so its change notifications stop triggering layouts
        // here.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        // This runs while the old item count still applies, so children of the old adapter are
        // cleared even when the new adapter is null or empty.
        requestLayoutIfNecessary();

        mAdapter = adapter;

        if (mAdapter != null) {
            mItemCount = mAdapter.getCount();
            mDataSetObserver = new DataSetObserver() {
                @Override
                public final void onChanged() {
                    // Only onChanged is handled; onInvalidated is not overridden.
                    mItemCount = mAdapter.getCount();
                    requestLayoutIfNecessary();
                }
            };

            mAdapter.registerDataSetObserver(mDataSetObserver);
        } else {
            mItemCount = 0;
        }

        // A second pass with the new count, so a view that had no children still lays out the new
        // items.
        requestLayoutIfNecessary();
    }

    @TargetApi(11)
    public void setStateChangeTransition(LayoutTransition stateChangeTransition) {
        if (mStateChangeTransition != null) {
            mStateChangeTransition.removeTransitionListener(mStateChangeTransitionListener);
        }

        mStateChangeTransition = stateChangeTransition;

        if (mStateChangeTransition != null) {
            mStateChangeTransition.addTransitionListener(mStateChangeTransitionListener);
        }

    }

    public void setExpandRequested(boolean requested) {
        if (mExpandRequested != requested) {
            mExpandRequested = requested;
            // Children are not reset here. The next layout only adds or removes views at the end,
            // which lets a layout transition animate the change.
            requestStateChangeLayout();
        }
    }

    /**
     * Uses a new default layout transition for changes between the collapsed and expanded states.
     */
    public void setDefaultStateChangeTransition() {
        setStateChangeTransition(new LayoutTransition());
    }

    /**
     * Requests layout after an expand state change. The state change transition is applied if one is set.
     */
    private void requestStateChangeLayout() {
        // The state-change transition is swapped in for this one layout. The listener keeps the
        // previous transition and restores it once the animation has ended.
        if (mStateChangeTransition != null) {
            // retain the current transition and apply the state change transition
            if (getLayoutTransition() != mStateChangeTransition) {
                mStateChangeTransitionListener.transition = getLayoutTransition();
            }
            setLayoutTransition(mStateChangeTransition);
        }

        requestLayout();
        invalidate();
    }

    public boolean isExpandRequested() {
        return mExpandRequested;
    }

    public void expand() {
        setExpandRequested(true);
    }

    public void collapse() {
        setExpandRequested(false);
    }

    /**
     * Determines whether there are more items than fit within the initial row count and the current column count.
     *
     * @return <code>true</code> if not all items in the adapter fit within the initial rows.
     */
    public boolean hasRemainder() {
        // This uses mNumColumns from the last measure, which is 0 before the first measure and
        // after reset. Example: 2 initial rows x 3 columns give 6 slots, so 7 items give true and
        // getRemainder gives 1, while 5 items give -1.
        return (mInitialRowCount * mNumColumns) < mItemCount;
    }

    /**
     * Returns the number of items that are not visible.
     *
     * @return  how many items are hidden. Makes no indication of how many rows.
     */
    public int getRemainder() {
        // remaining items in the adapter that won't be displayed
        return mItemCount - (mInitialRowCount * mNumColumns);
    }

    @Override
    public View getSelectedView() {
        // After reset the position is INVALID_POSITION, for which getChildAt returns null.
        return getChildAt(mSelectedPosition);
    }

    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize;
        int availableWidth;
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // With an UNSPECIFIED width only the padding counts, so the available width is 0 and
        // determineColumns yields one column.
        widthSize = wSpecMode == MeasureSpec.UNSPECIFIED ? horizontalPadding : wSpecSize;
        availableWidth = widthSize - getPaddingLeft() - getPaddingRight();

        determineColumns(availableWidth);
        determineColumnWidth(availableWidth);

        // AT_MOST shrinks the width to the columns and spacing in use. Example: 3 columns of 100
        // with spacing 10 and padding 8+8 give 336.
        if (wSpecMode == MeasureSpec.AT_MOST) {
            widthSize = mNumColumns * mColumnWidth + mHorizontalSpacing * Math.max(mNumColumns - 1, 0) + getPaddingLeft()
                    + getPaddingRight();
        }

        // This must follow determineColumns, because determineRows divides by mNumColumns.
        determineRows();

        // height ignores the height spec and is computed from the rows
        final int requiredHeight = getPaddingTop() + getPaddingBottom() + mRowHeight * mNumRows
                + mVerticalSpacing * Math.max(mNumRows - 1, 0);

        // Example: 2 rows of 120 with vertical spacing 16 and no padding give 256. mRowHeight is 0
        // unless set, which makes the height only padding and spacing.
        int heightSize = requiredHeight;

        setMeasuredDimension(widthSize, heightSize);

        // Kept so measureChild can derive child specs during layout. reset zeroes them, but the
        // layout it requests measures again before children are re-added.
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // when view bounds change, ensure children try to re-layout for a new size
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final LayoutParams lp = child.getLayoutParams();
                lp.width = mColumnWidth;
                lp.height = mRowHeight;
                child.forceLayout();
                measureChild(child, lp);
            }
        }

        // Children are created in layout, after measure has fixed the row and column counts.
        // populateChildren must run first, because layoutChildren only positions existing
        // children.
        populateChildren();
        layoutChildren();

        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(LayoutParams p) {
        // Incoming params are discarded; every child is sized to one column width by one row
        // height.
        return generateDefaultLayoutParams();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Uses the sizes from the last measure; the height is 0 if no row height was set.
        return new LayoutParams(mColumnWidth, mRowHeight);
    }

    private void populateChildren() {
        // Example: 2 rows x 3 columns with 10 items keep 6 children; with 4 items, 4 children.
        final int numVisibleItems = mNumRows * mNumColumns;
        final int requestedSize = Math.min(numVisibleItems, mItemCount);

        // Remove from the end so the remaining child indexes still equal adapter positions.
        while (getChildCount() > requestedSize) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }

        int childCount = getChildCount();
        if (childCount < requestedSize) {
            // makeAndAddView inserts at index i, which equals the adapter position because all
            // earlier positions already exist.
            for (int i = childCount; i < requestedSize; i++) {
                makeAndAddView(i);
            }
        }
    }

    /**
     * Places children left to right and wraps after mNumColumns. Each row advances by the last
     * child's measured height plus the vertical spacing, not by mRowHeight.
     */
    private void layoutChildren() {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int col = 0;
        int row = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // Placement stops once the row index reaches mNumRows, so no child goes below the
            // counted rows.
            if (col >= mNumColumns) {
                if (row == mNumRows) {
                    break;
                } else {
                    row++;
                    if (row == mNumRows) {
                        break;
                    }
                }

                col = 0;
                x = getPaddingLeft();
                y += rowHeight;
            }
            rowHeight = child.getMeasuredHeight() + mVerticalSpacing;
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            col++;
        }

        // The number of adapter items that have no child after this pass.
        int numHiddenViews = mItemCount - getChildCount();
        if (numHiddenViews != mNumHiddenViews) {
            mNumHiddenViews = numHiddenViews;
        }

        // STATE_DEFAULT applies whenever everything fits in the initial rows, whatever the expand
        // request.
        int state = STATE_DEFAULT;
        if (hasRemainder()) {
            // there are hidden items, so we're either collapsed or expanded
            state = mExpandRequested ? STATE_EXPANDED : STATE_COLLAPSED;
        }

        if (mCurrentState != state) {
            // state has changed between collapsed and expanded
            mCurrentState = state;
        }
    }

    private void reset() {
        removeAllViewsInLayout();
        mWidthMeasureSpec = 0;
        mHeightMeasureSpec = 0;
        mNumColumns = 0;
        mNumRows = 0;
        mSelectedPosition = INVALID_POSITION;
    }

    private View makeAndAddView(final int position) {
        // A new view is requested for this position on every rebuild.
        final View child = mAdapter.getView(position, null, this);
        // The captured position is passed as both position and id, so getItemId is never
        // consulted.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemClick(child, position, position);
            }
        });
        final ViewGroup.LayoutParams lp = generateDefaultLayoutParams();
        // addViewInLayout avoids requesting another layout from inside onLayout. The child is
        // measured right away because layoutChildren reads its measured size.
        addViewInLayout(child, position, lp);
        measureChild(child, lp);
        return child;
    }

    private void measureChild(View child, LayoutParams lp) {
        // lp always holds non-negative sizes, so getChildMeasureSpec returns EXACTLY those sizes
        // whatever the stored parent spec is.
        final int childWidthMeasureSpec = getChildMeasureSpec(mWidthMeasureSpec, getPaddingLeft(), lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(mHeightMeasureSpec, getPaddingTop(), lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    private void determineColumns(final int availableWidth) {
        // columns is determined by dividing the available width by the space consumed by each column
        if (mRequestedColumnWidth > 0) {
            // The spacing is added to the numerator because the last column needs no trailing gap.
            // Example: (340 + 10) / (100 + 10) = 3 columns.
            mNumColumns = (availableWidth + mRequestedHorizontalSpacing) / (mRequestedColumnWidth + mRequestedHorizontalSpacing);
        } else {
            mNumColumns = 0;
        }

        // Never fewer than one column, so determineRows can divide by it.
        if (mNumColumns <= 0) {
            mNumColumns = 1;
        }
    }

    private void determineColumnWidth(final int availableWidth) {
        final int spacing = mRequestedHorizontalSpacing;
        final int stretchMode = mStretchMode;
        int columnWidth = mRequestedColumnWidth;

        switch (stretchMode) {
            case NO_STRETCH:
                mColumnWidth = columnWidth;
                mHorizontalSpacing = spacing;
                break;
            default:
                int totalSpacingSize = Math.max(mNumColumns - 1, 0) * spacing;
                // Extra width to distribute. Example: 340 - 3*100 - 2*10 = 20.
                // STRETCH_COLUMN_WIDTH gives columns of 100 + 20/3 = 106, leaving 2 px unused.
                // STRETCH_SPACING gives spacing of 10 + 20/2 = 20. The value is negative when a
                // forced single column is wider than the available width.
                int width = availableWidth - (mNumColumns * mRequestedColumnWidth) - totalSpacingSize;

                switch (stretchMode) {
                    case STRETCH_SPACING:
                        columnWidth = mRequestedColumnWidth;
                        if (mNumColumns > 1) {
                            // spread the extra width as horizontal spacing
                            mHorizontalSpacing = spacing + (width / (mNumColumns - 1));
                        } else {
                            // just one column, so maximize the spacing
                            mHorizontalSpacing = spacing + width;
                        }
                        break;
                    case STRETCH_COLUMN_WIDTH:
                        mHorizontalSpacing = spacing;
                        // give fractional portion of spacing to the columns
                        columnWidth = mRequestedColumnWidth + (width / mNumColumns);
                        break;
                    default:
                        // unknown stretch mode leaves the current sizes unchanged
                        return;
                }

                mColumnWidth = columnWidth;
                break;
        }
    }

    private void determineRows() {
        // rows will be determined by counting the number of items that should be visible
        mNumRows = (int) Math.ceil((double) mItemCount / mNumColumns);

        // Example: 7 items in 3 columns need ceil(7/3) = 3 rows; when collapsed with 2 initial
        // rows, 2 are shown.
        if (!mExpandRequested) {
            // respect initial row count when not expanded
            mNumRows = Math.min(mNumRows, mInitialRowCount);
        }
    }

    /**
     * Rebuilds only when there is something to clear or show. Every child is dropped, so all item
     * views are recreated on the next layout.
     */
    private void requestLayoutIfNecessary() {
        if (getChildCount() > 0 || mItemCount > 0) {
            reset();
            requestLayout();
            invalidate();
        }
    }

    @TargetApi(11)
    private final class StateChangeListener implements LayoutTransition.TransitionListener {

        LayoutTransition transition;

        @Override
        public final void startTransition(final LayoutTransition transition, final ViewGroup container, final View view,
                                          final int transitionType) {
        }

        @Override
        public final void endTransition(final LayoutTransition transition, final ViewGroup container, final View view,
                                        final int transitionType) {
            // endTransition fires for each animated view. The previous transition is restored only
            // once none is still running, and the restore is posted so it happens after this
            // callback returns.
            if (!transition.isRunning()) {
                // reset the layout transition after the transition has ended
                post(new Runnable() {
                    @Override
                    public void run() {
                        setLayoutTransition(StateChangeListener.this.transition);
                    }
                });
            }
        }
    }
}
