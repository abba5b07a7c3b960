/*
 * Draws a horizontal and a vertical laser line crossing at the centre of the view as the scanner's
 * viewfinder. The lasers are resized whenever the view's size changes. Drawing waits until a
 * camera manager has been set and reports both framing rectangles.
 */
package com.elvivik.socsav.scan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.ResultPoint;

public class BarcodeScannerView extends View implements ViewfinderView {

    /**
     * Null until setCameraManager is called, and onDraw draws nothing while it is null.
     */
    private CameraManager cameraManager;

    private LaserLine horizontalLaser;
    private LaserLine verticalLaser;

    public BarcodeScannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.horizontalLaser = new LaserLine(LaserLine.HORIZONTAL, context);
        this.verticalLaser = new LaserLine(LaserLine.VERTICAL, context);
    }

    public void setCameraManager(final CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both lasers are sized from the whole view rather than the framing rectangle, so they
        // stay centred on the view.
        horizontalLaser.updateBounds(w, h);
        verticalLaser.updateBounds(w, h);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(final Canvas canvas) {
        if (cameraManager == null) // no camera manager set yet
            return;

        final Rect frame = cameraManager.getFramingRect();
        final Rect previewFrame = cameraManager.getFramingRectInPreview();
        // Either rectangle can be null before the camera is ready, and the lasers are then skipped
        // for this frame.
        if (frame == null || previewFrame == null)
            return;

        horizontalLaser.drawLaser(canvas);
        verticalLaser.drawLaser(canvas);
    }

    /**
     * Result points are ignored, so the two lasers are all that is ever drawn.
     */
    @Override public void addPossibleResultPoint(final ResultPoint point) { /*do nothing*/ }
}
