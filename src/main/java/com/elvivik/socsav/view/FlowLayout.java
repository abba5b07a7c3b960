/*
 * Arranges children left to right in rows, starting a new row whenever the next child would pass
 * the available width; each wrapped row starts wrapIndentation pixels further right. onMeasure and
 * onLayout run the same placement walk over the children that are not GONE: the first walk only
 * sizes the container, and the second places each child at its measured size. Per-child gaps come
 * from FlowLayoutParams, which every child gets through the generateLayoutParams overrides and
 * checkLayoutParams.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;

/**
 * Simple line-wrapping flow layout for arranging views.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Fallback gaps in pixels, used when an XML child sets no margin attribute and for every child
     * added from code.
     */
    private static final int DEFAULT_HORIZONTAL_SPACING = 1;
    private static final int DEFAULT_VERTICAL_SPACING = 1;
    private static final int DEFAULT_WRAP_INDENTATION = 0;

    /**
     * Extra left offset, in pixels, given to every row after the first; read from the third
     * FlowLayout styled attribute, otherwise 0.
     */
    private int wrapIndentation = DEFAULT_WRAP_INDENTATION;

    /**
     * Construction from code reads no attributes, so wrapIndentation stays 0.
     */
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        wrapIndentation = typedArray.getDimensionPixelOffset(2, 0);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int count = getChildCount();
        int lineHeight = 0;
        int xPosition = getPaddingLeft();
        int yPosition = getPaddingTop();

        int childHeightMeasureSpec;
        int maxVerticalMargin = 0;

        // Children get the parent's height mode with the padded height as the limit, so under
        // EXACTLY each child is measured to exactly that height and under AT_MOST to at most that
        // height; UNSPECIFIED passes no limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Width is capped at the inner width, so a child wider than a row is measured to
                // fit it; the child's own layout params width and height are never consulted.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                final int childw = child.getMeasuredWidth();
                // Example with no padding, width 100 and 1px margins: a 60px child ends at x 61,
                // and the next 60px child would reach 121 > 100, so it moves to x wrapIndentation
                // on the next row.
                if (xPosition + childw > width) {
                    xPosition = getPaddingLeft() + wrapIndentation;
                    // lineHeight is not reset on a wrap, so y advances by the tallest
                    // child-plus-vertical-margin seen so far, not only in the row just ended.
                    yPosition += lineHeight;
                    maxVerticalMargin = 0;
                }
                xPosition += childw + lp.horizontalMargin;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalMargin);
                maxVerticalMargin = Math.max(maxVerticalMargin, lp.verticalMargin);
            }
        }

        // EXACTLY keeps the padded height from the spec; UNSPECIFIED uses the content height minus
        // the last row's largest vertical margin, so no trailing gap is added; AT_MOST uses the
        // content height when it is smaller than the limit.
        int selfHeight = height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            selfHeight = yPosition + lineHeight - maxVerticalMargin;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (yPosition + lineHeight < selfHeight) {
                selfHeight = yPosition + lineHeight;
            }
        }

        setMeasuredDimension(width, selfHeight);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        final int horizontalMargin = (int) typedArray.getDimension(0, DEFAULT_HORIZONTAL_SPACING);
        final int verticalMargin = (int) typedArray.getDimension(1, DEFAULT_VERTICAL_SPACING);
        typedArray.recycle();
        return new FlowLayoutParams(horizontalMargin, verticalMargin);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(DEFAULT_HORIZONTAL_SPACING, DEFAULT_VERTICAL_SPACING);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(DEFAULT_HORIZONTAL_SPACING, DEFAULT_VERTICAL_SPACING);
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Wrapping here is tested against the full width r - l, and rows and lineHeight accumulate
        // the same way as in onMeasure.
        final int width = r - l;
        int lineHeight = 0;
        int xPosition = getPaddingLeft();
        int yPosition = getPaddingTop();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                if (xPosition + childw > width) {
                    xPosition = getPaddingLeft() + wrapIndentation;
                    yPosition += lineHeight;
                }
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalMargin);
                child.layout(xPosition, yPosition, xPosition + childw, yPosition + childh);
                xPosition += childw + lp.horizontalMargin;
            }
        }
    }

    /**
     * Holds only the gaps after a child: horizontalMargin to its right and verticalMargin below
     * its row. The base width and height are 0 because this layout measures children with its own
     * specs.
     */
    public static final class FlowLayoutParams extends ViewGroup.LayoutParams {

        public final int horizontalMargin;
        public final int verticalMargin;

        public FlowLayoutParams(final int horizontalMargin, final int verticalMargin) {
            super(0, 0);
            this.horizontalMargin = horizontalMargin;
            this.verticalMargin = verticalMargin;
        }
    }

}
