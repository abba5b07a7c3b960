/*
 * Places the overlay search box exactly over an on-screen search box and fades in the overlay
 * background. The base controller calls onOverlayShown after adding the overlay to the container.
 * This override copies the original box's left, top and measured width into the overlay box's
 * margin layout params, then starts the fade.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.search.SuggestionListener;

/**
 * Shows a SearchBox over a positioned view.
 */
public final class PositionedOverlayController extends SearchOverlayController {

    /**
     * The on-screen box whose position and width the overlay copies. It has to be laid out
     * already, or its left, top and measured width read as zero.
     */
    private final SearchBox searchBox;

    public PositionedOverlayController(final View overlayView,
                                       final SearchBox searchBox,
                                       final ViewGroup container,
                                       final SuggestionListener listener) {
        super(overlayView, container, listener);
        this.searchBox = searchBox;
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onOverlayShown(final SearchBox overlaySearchBox) {
        super.onOverlayShown(overlaySearchBox);

        // modify the margins so that the overlay appears at the same left/top as the original search box
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlaySearchBox.getLayoutParams();
        params.leftMargin = searchBox.getLeft();
        params.topMargin = searchBox.getTop();
        params.width = searchBox.getMeasuredWidth();

        // The base show sets the background alpha to 0 before this runs, so this animates it from
        // transparent to fully opaque over 200 ms.
        overlayBackground.animate().alpha(1).setDuration(200);
    }
}
