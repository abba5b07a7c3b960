/*
 * Shows the overlay search box at the default search box margins. On Lollipop and later it grows
 * the box as a circle from the reveal center when shown, and shrinks it back to that center on
 * hide. Callers set the center with setRevealCenter before show, and both animations use the same
 * center. On older platforms no animation runs and hide removes the overlay at once.
 */
package com.elvivik.socsav.search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.search.SuggestionListener;

/**
 * Shows a SearchBox overlay with a circular reveal from a given center.
 */
public final class RevealOverlayController extends SearchOverlayController {

    /**
     * Reveal center in the overlay search box's own coordinates, as createCircularReveal expects.
     * Both stay 0 until setRevealCenter is called.
     */
    private int revealCenterX;
    private int revealCenterY;

    public RevealOverlayController(final View overlayView,
                                   final ViewGroup container,
                                   final SuggestionListener listener) {
        super(overlayView, container, listener);
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    public void setRevealCenter(int x, int y) {
        revealCenterX = x;
        revealCenterY = y;
    }

    @Override
    protected void onOverlayShown(final SearchBox overlaySearchBox) {
        super.onOverlayShown(overlaySearchBox);

        Context context = overlaySearchBox.getContext();
        final int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.search_box_horizontal_margin);
        final int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.search_box_vertical_margin);

        // apply the default search box margins to the overlay
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlaySearchBox.getLayoutParams();
        params.leftMargin = horizontalMargin;
        params.topMargin = verticalMargin;
        params.rightMargin = horizontalMargin;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The circle grows from radius 0 to the container's width in pixels, e.g. to 1080 for
            // a 1080-pixel-wide container.
            float finalRadius = container.getWidth();
            ViewAnimationUtils.createCircularReveal(overlaySearchBox, revealCenterX, revealCenterY, 0, finalRadius).start();
        }
    }

    @Override
    public void hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shrink mirrors the reveal: it runs from the container width down to 0 around the
            // same center.
            float finalRadius = container.getWidth();
            Animator hide = ViewAnimationUtils.createCircularReveal(overlaySearchBox, revealCenterX, revealCenterY, finalRadius, 0);
            // The base hide leaves input mode and removes the overlay view. It runs only when the
            // shrink animation ends, so the box stays attached while it animates.
            hide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    RevealOverlayController.super.hide();
                }
            });
            hide.start();
        } else {
            super.hide();
        }

    }
}
