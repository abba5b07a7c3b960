/*
 * A square badge view that draws an aisle number in white, centred over a drawable background.
 * onMeasure picks the square size and computes the text position. onDraw only draws the text at
 * that stored position, so any text change must pass through measurement again.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvivik.socsav.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class AisleBadgeView extends View {

    private String aisleNumber = "";

    /**
     * Built once in the constructor; size, colour, anti-aliasing and typeface come from resources.
     */
    private Paint textPaint;
    /**
     * Computed in onMeasure and used as is by onDraw.
     */
    private float textX;
    private float textY;

    public AisleBadgeView(Context context) {
        this(context, null);
    }

    public AisleBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AisleBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.aisle_badge_background);

        textPaint = new Paint();

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.eden_white));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.map_aisle_number_text));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(TypefaceUtils.load(context.getAssets(),
                                                 context.getString(R.string.font_book)));
    }

    public void setAisleNumber(String aisleNumber) {
        this.aisleNumber = aisleNumber;
        // The text position is computed only in onMeasure, so a new layout pass is requested
        // rather than just a redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int desiredSize = getResources().getDimensionPixelSize(R.dimen.map_aisle_number_badge);
        // Resolving each dimension separately and taking the smaller one keeps the view square. A
        // desired size of 48 with an AT_MOST width of 40 and an UNSPECIFIED height gives 40 × 40.
        final int finalSize = Math.min(resolveAdjustedSize(desiredSize, widthMeasureSpec),
                                       resolveAdjustedSize(desiredSize, heightMeasureSpec));

        textX = (finalSize - textPaint.measureText(aisleNumber)) / 2.0f;
        // Ascent is negative, so this shifts the baseline down until the text's vertical middle
        // sits at the centre. With size 100, ascent -30 and descent 10, textY = 50 - (-20 / 2) =
        // 60.
        textY = (finalSize / 2.0f) - ((textPaint.descent() + textPaint.ascent()) / 2.0f);

        setMeasuredDimension(finalSize, finalSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawText(aisleNumber, textX, textY, textPaint);
    }

    /**
     * Applies the parent's measure spec to the badge's desired size. For a desired size of 48:
     * UNSPECIFIED gives 48, AT_MOST 40 gives 40, and EXACTLY 60 gives 60.
     */
    private static int resolveAdjustedSize(int desiredSize, int measureSpec) {
        final int mode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        // Pre-set to the desired size, so an unrecognised mode also returns the desired size.
        int finalSize = desiredSize;
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                // Parent says we can be any size. Just go with our desired size.
                finalSize = desiredSize;
                break;

            case MeasureSpec.AT_MOST:
                // Parent sets upper limit on our size.  We return our desired size or the limit, whichever is smaller.
                finalSize = Math.min(desiredSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
                // Parent sets exact size for us so we have to output that size regardless.
                finalSize = specSize;
                break;
        }
        return finalSize;
    }
}
