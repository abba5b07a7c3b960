/*
 * Dims an ImageView's image to alpha 204 of 255 while a finger is down on it, and restores full
 * opacity on release, on cancel, or when the finger moves outside the view.
 */
package com.elvivik.socsav.paging;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ClickableViewAccessibility")
public final class PressAlphaTouchListener implements View.OnTouchListener {
    private final int pressedAlpha;

    @SuppressWarnings("MagicNumber")
    public PressAlphaTouchListener() {
        super();
        pressedAlpha = 204;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // The cast requires the listener to be attached to an ImageView.
        final ImageView imageView = (ImageView) view;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                imageView.setImageAlpha(255);
                break;
            case MotionEvent.ACTION_DOWN:
                imageView.setImageAlpha(pressedAlpha);
                break;
            case MotionEvent.ACTION_MOVE:
                // The bounds are strict, so a touch exactly on the left or top edge (0) counts as
                // outside.
                if (event.getX() > 0
                        && event.getX() < view.getWidth()
                        && event.getY() > 0
                        && event.getY() < view.getHeight()) {
                    imageView.setImageAlpha(pressedAlpha);
                } else {
                    imageView.setImageAlpha(255);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                imageView.setImageAlpha(255);
                break;
            default:
                // do nothing
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
