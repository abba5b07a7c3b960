/*
 * Draws a circular progress dial from three drawables supplied by style attributes. The track is
 * drawn first, then the fill is revealed as a clockwise wedge that starts at twelve o'clock, and a
 * cart is drawn on top, rotated by the same fraction of a full turn. setProgress stores the
 * fraction, rebuilds the wedge clip path from the current bounds and requests a redraw; onLayout
 * sizes all drawables to a square of the smaller side and also rebuilds the path. Progress is
 * carried across instance-state saving by SavedState.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.elvivik.socsav.R;

public class PointsDial extends View {

    private Drawable trackDrawable;

    private Drawable fillDrawable;

    private Drawable cartDrawable;

    /**
     * Pie-wedge clip shared with onDraw. It is rebuilt whenever progress or bounds change, so it
     * always matches both.
     */
    private Path fillClipPath = new Path();

    /**
     * Fraction of a full turn. Values of 1 or more draw only the fill, values of 0 or less draw
     * only the track, and 0.25 fills a quarter and turns the cart 90 degrees.
     */
    private float progress;

    /**
     * Square at the view's top-left corner whose side is the smaller laid-out dimension. Its
     * center is the pivot for the wedge and the cart rotation.
     */
    private RectF bounds = new RectF();

    public PointsDial(final Context context) {
        this(context, null);
    }


    public PointsDial(final Context context, final AttributeSet attrs) {
        // Defaults to the pointsDialStyle theme attribute so that a theme can supply the three
        // drawables.
        this(context, attrs, R.attr.pointsDialStyle);
    }


    public PointsDial(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes 0 to 2 must match the attribute order in R.styleable.PointsDial.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointsDial, defStyleAttr, 0);
        try {
            trackDrawable = ta.getDrawable(0);
            fillDrawable = ta.getDrawable(1);
            cartDrawable = ta.getDrawable(2);
        } finally {
            // Recycling in finally returns the TypedArray even if reading a drawable throws.
            ta.recycle();
        }

        // All three drawables are required, so a missing one fails at construction rather than at
        // draw time.
        if (trackDrawable == null || fillDrawable == null || cartDrawable == null) {
            throw new IllegalStateException("PointsDial requires a trackDrawable, fillDrawable, and cartDrawable.");
        }

        // Hardware-accelerated canvases before API 18 do not support clipPath, so older devices
        // draw this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Keep
    public void setProgress(final float progress) {
        this.progress = progress;
        updateFillClipPath();
        invalidate();
    }


    @Keep
    public float getProgress() {
        return progress;
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.progress = progress;
        return savedState;
    }


    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the field is restored here; the clip path is rebuilt by the next onLayout or
        // setProgress.
        progress = savedState.progress;
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final Point pt = calculateIntrinsicWidthAndHeight();
        // The largest intrinsic dimension of any of the drawables is used for both sides, so the
        // view asks for a square.
        final int maxIntrinsicWidthOrHeight = Math.max(pt.x, pt.y);

        int widthSize = maxIntrinsicWidthOrHeight;
        int heightSize = maxIntrinsicWidthOrHeight;
        // For example, with intrinsic sizes up to 200x180 the preferred side is 200: AT_MOST 150
        // gives 150, EXACTLY 300 gives 300, and UNSPECIFIED gives 200.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(maxIntrinsicWidthOrHeight, MeasureSpec.getSize(widthMeasureSpec));
                break;
            case MeasureSpec.EXACTLY:
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthSize = maxIntrinsicWidthOrHeight;
                break;
            default:
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(maxIntrinsicWidthOrHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            case MeasureSpec.EXACTLY:
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // An unspecified height keeps the preferred size set above.
                break;
            default:
                break;
        }

        setMeasuredDimension(widthSize, heightSize);
    }


    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Runs only when size or position changed, which is when the square and the clip path must
        // be recomputed.
        if (changed) {
            // A 300x200 layout gives a 200x200 square anchored at the top-left, leaving the extra
            // width empty.
            final int minWidthOrHeight = Math.min(right - left, bottom - top);
            trackDrawable.setBounds(0, 0, minWidthOrHeight, minWidthOrHeight);
            fillDrawable.setBounds(0, 0, minWidthOrHeight, minWidthOrHeight);
            cartDrawable.setBounds(0, 0, minWidthOrHeight, minWidthOrHeight);

            bounds.left = 0;
            bounds.top = 0;
            bounds.right = minWidthOrHeight;
            bounds.bottom = minWidthOrHeight;

            updateFillClipPath();
        }
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        if (progress >= 1) {
            fillDrawable.draw(canvas);
        } else if (progress > 0) {
            canvas.save();
            // DIFFERENCE draws the track only outside the wedge, and the next block draws the fill
            // only inside it, so together they cover the circle exactly once.
            canvas.clipPath(fillClipPath, Region.Op.DIFFERENCE);
            trackDrawable.draw(canvas);
            canvas.restore();

            canvas.save();
            canvas.clipPath(fillClipPath);
            fillDrawable.draw(canvas);
            canvas.restore();
        } else {
            trackDrawable.draw(canvas);
        }

        canvas.save();
        // Rotates about the square's center. For example, progress 0.5 turns the cart 180 degrees.
        canvas.rotate(progress * 360.0f, bounds.centerX(), bounds.centerY());
        cartDrawable.draw(canvas);
        canvas.restore();
    }


    /**
     * Starts at the center, adds a line to the arc start at -90 degrees (the top), sweeps
     * 360*progress degrees clockwise, then closes back to the center. For example, 0.5 gives the
     * right half of the circle.
     */
    private void updateFillClipPath() {
        fillClipPath.reset();
        fillClipPath.moveTo(bounds.centerX(), bounds.centerY());
        fillClipPath.arcTo(bounds, -90, 360.0f * progress);
        fillClipPath.close();
    }


    private Point calculateIntrinsicWidthAndHeight() {
        // Starting from zero means a drawable with no intrinsic size, which reports -1, cannot
        // lower the result.
        final Point pt = new Point(0, 0);

        pt.x = Math.max(pt.x, trackDrawable.getIntrinsicWidth());
        pt.y = Math.max(pt.y, trackDrawable.getIntrinsicHeight());

        pt.x = Math.max(pt.x, fillDrawable.getIntrinsicWidth());
        pt.y = Math.max(pt.y, fillDrawable.getIntrinsicHeight());

        pt.x = Math.max(pt.x, cartDrawable.getIntrinsicWidth());
        pt.y = Math.max(pt.y, cartDrawable.getIntrinsicHeight());

        return pt;
    }


    static class SavedState extends BaseSavedState {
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

        float progress;


        SavedState(final Parcelable superState) {
            super(superState);
        }


        private SavedState(final Parcel in) {
            super(in);
            // Read after the parent state, in the same order writeToParcel writes it.
            this.progress = in.readFloat();
        }


        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(this.progress);
        }

    }

}
