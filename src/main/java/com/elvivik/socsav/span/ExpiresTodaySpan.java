package com.elvivik.socsav.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Replaces its text range with a filled rounded box and the text drawn inside it, as the
 * "expires today" label of an offer row.
 */
public final class ExpiresTodaySpan extends ReplacementSpan {

  private final int backgroundColor;
  private final int textColor;
  private final RectF box = new RectF();

  public ExpiresTodaySpan(int backgroundColor, int textColor) {
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
  }

  /**
   * The box is the text's width plus half the text size on each side.
   */
  @Override
  public final int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
    return Math.round(paint.measureText(text, start, end) + paint.getTextSize());
  }

  @Override
  public final void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
    final float padding = paint.getTextSize() / 2;
    final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    box.set(x, y + fontMetrics.ascent, x + paint.measureText(text, start, end) + 2 * padding,
        y + fontMetrics.descent);
    final int oldColor = paint.getColor();
    paint.setColor(backgroundColor);
    canvas.drawRoundRect(box, padding / 2, padding / 2, paint);
    paint.setColor(textColor);
    canvas.drawText(text, start, end, x + padding, y, paint);
    paint.setColor(oldColor);
  }
}
