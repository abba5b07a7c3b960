/*
 * Builds and draws one laser stroke: a thin rectangle shaded across its thickness, capped at each
 * end by a radially shaded dot. updateBounds must run before drawLaser, because it sets the
 * rectangle and both shaders from the view size. Until then the rectangle is empty.
 */
package com.elvivik.socsav.scan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;

import com.elvivik.socsav.R;

public final class LaserLine {
    static final int HORIZONTAL = 2;
    static final int VERTICAL = 1;

    private int orientation;
    private int colorEdge, colorMid, colorCenter;
    private int thickness;
    private RectF laserRect;
    private RectF ovalRect;
    private Paint linePaint;
    private Paint dotPaint;

    public LaserLine(final int orientation, final Context context) {
        this.orientation = orientation;

        this.laserRect = new RectF();
        this.ovalRect = new RectF();

        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(Color.BLACK);

        this.dotPaint = new Paint();
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setColor(Color.BLACK);

        this.colorEdge = ContextCompat.getColor(context, R.color.scan_laser_0);
        this.colorMid = ContextCompat.getColor(context, R.color.scan_laser_30);
        this.colorCenter = ContextCompat.getColor(context, R.color.scan_laser_85);
        this.thickness = context.getResources().getDimensionPixelSize(R.dimen.scan_laser_thickness);
    }

    final void updateBounds(final int w, final int h) {
        // Length is two thirds of the width for both orientations, so a vertical laser's length
        // also follows the width, not the height.
        float length = w * 0.6666667f;

        LinearGradient lg;
        if (orientation == HORIZONTAL) {
            // Centres the stroke. With w=900, h=1200 and thickness 12, length is 600, giving left
            // 150, top 594, right 750, bottom 606.
            laserRect.top = (h / 2.0f) - (thickness / 2.0f);
            laserRect.left = (w / 2.0f) - (length / 2.0f);
            laserRect.right = laserRect.left + length;
            laserRect.bottom = laserRect.top + thickness;

            // The gradient runs across the thickness, with the edge colour at both sides and the
            // centre colour in the 47% to 53% band, so the line is brightest along its axis.
            lg = new LinearGradient(
                laserRect.left, laserRect.top,
                laserRect.left, laserRect.bottom,
                new int[]{
                    colorEdge, colorMid, colorCenter, colorCenter, colorMid, colorEdge},
                new float[]{0.0f, 0.33f, 0.47f, 0.53f, 0.66f, 1.0f}, Shader.TileMode.CLAMP);
        } else {
            // The same view gives top 300, left 444, right 456, bottom 900, with the gradient
            // running left to right.
            laserRect.top = (h / 2.0f) - (length / 2.0f);
            laserRect.left = (w / 2.0f) - (thickness / 2.0f);
            laserRect.right = laserRect.left + thickness;
            laserRect.bottom = laserRect.top + length;

            lg = new LinearGradient(
                laserRect.left, laserRect.top,
                laserRect.right, laserRect.top,
                new int[]{
                    colorEdge, colorMid, colorCenter, colorCenter, colorMid, colorEdge},
                new float[]{0.0f, 0.33f, 0.47f, 0.53f, 0.66f, 1.0f}, Shader.TileMode.CLAMP);
        }

        linePaint.setShader(lg);

        final float halfThickness = thickness / 2.0f;
        // The dot is centred on the origin, with a diameter equal to the thickness, so drawLaser
        // can place it by translating the canvas to each end.
        ovalRect.left = -halfThickness;
        ovalRect.right = halfThickness;
        ovalRect.top = -halfThickness;
        ovalRect.bottom = halfThickness;

        RadialGradient rg;
        // The centre colour holds out to 6% of the radius, then fades to the mid colour at 33% and
        // the edge colour at the rim.
        rg = new RadialGradient(
            0.0f, 0.0f,
            halfThickness,
            new int[]{colorCenter, colorCenter, colorMid, colorEdge},
            new float[]{0.0f, 0.06f, 0.33f, 1.0f}, Shader.TileMode.CLAMP);
        dotPaint.setShader(rg);
    }

    final void drawLaser(final Canvas canvas) {
        canvas.drawRect(laserRect, linePaint);

        canvas.save();
        // Clipping out the line's own rectangle leaves only the half of each dot lying beyond the
        // end, which forms a rounded cap.
        canvas.clipRect(laserRect, Region.Op.DIFFERENCE);

        if (orientation == HORIZONTAL) {
            canvas.translate(laserRect.left, laserRect.centerY());
        } else {
            canvas.translate(laserRect.centerX(), laserRect.top);
        }
        canvas.drawOval(ovalRect, dotPaint);

        if (orientation == HORIZONTAL) {
            // Translations add up, so this moves from the first end to the opposite one.
            canvas.translate(laserRect.width(), 0);
        } else {
            canvas.translate(0, laserRect.height());
        }
        canvas.drawOval(ovalRect, dotPaint);

        // Undoes the clip and both translations so later drawing on the canvas is unaffected.
        canvas.restore();
    }
}
