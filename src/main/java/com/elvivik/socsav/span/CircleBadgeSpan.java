/*
 * Draws the spanned characters as text centred on a filled circle, in place of the normal glyphs.
 * getSize measures the spanned text into the shared textBounds and reserves a width of twice its
 * height. draw later reads the same textBounds to place the baseline, so the layout must call
 * getSize for the text before draw uses it.
 */
package com.elvivik.socsav.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

public final class CircleBadgeSpan extends ReplacementSpan {

  private final int circleColor;
  private final int textColor;
  /**
   * Written by getSize and read by draw, so it holds the bounds of whichever text was measured
   * last.
   */
  private Rect textBounds;

  public CircleBadgeSpan(int circleColor, int textColor) {
    this.circleColor = circleColor;
    this.textColor = textColor;
    textBounds = new Rect();
  }

  @Override
  public final void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {

    final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    // The radius is half the smaller of the line height and the font height, so the circle fits
    // the line. For example, with bottom - top = 50 and a font height of 30, the radius is 15 and
    // the centre sits at (x + 15, top + 15).
    final float circleRadius = (Math.min(bottom - top, fontMetrics.bottom - fontMetrics.top)) / 2;
    final float circleCenterX = x + circleRadius;
    final float circleCenterY = top + circleRadius;
    // Subtracting half the text width from the centre x centres the text horizontally on the
    // circle.
    final float textLeftPosition = circleCenterX - paint.measureText(text.toString(), start, end) / 2;
    // The baseline is the circle centre plus half the measured text height. This places glyphs
    // without descenders roughly in the middle of the circle.
    final float textTopPosition = top + circleRadius + textBounds.height() / 2.0f;

    paint.setColor(circleColor);
    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint);
    paint.setColor(textColor);
    canvas.drawText(text, start, end, textLeftPosition, textTopPosition, paint);
  }

  @Override
  public final int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
    paint.getTextBounds(text.toString(), start, end, textBounds);
    // Reports the width only and leaves fm unchanged. A text height of 20 px reserves 40 px.
    return textBounds.height() * 2;
  }
}
