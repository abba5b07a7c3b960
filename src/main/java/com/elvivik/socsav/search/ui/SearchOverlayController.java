/*
 * Adds a view holding a background and a SearchBox to a container, puts the box in input mode, and
 * later removes the view again. show does nothing while already shown. onOverlayShown runs after
 * the view is attached but before input mode starts, so subclasses can position or animate the
 * box. Clicking the background, or the state icon while in input mode, hides the overlay.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.SuggestionListener;

/**
 * Shows a SearchBox in an overlay.
 *
 * Assumes the overlay view contains
 *     <View with id: overlay_background/>
 *     <SearchBox with id: search_box/>
 */
public class SearchOverlayController {

    private final View overlayView;
    /**
     * Package-visible so subclasses can read it; the reveal animation uses its width as the
     * radius.
     */
    final ViewGroup container;

    @BindView(R.id.search_box)
    SearchBox overlaySearchBox;

    @BindView(R.id.overlay_background)
    View overlayBackground;

    /**
     * Stops show from adding the view twice, and makes the click handlers do nothing once hidden.
     */
    private boolean isShown;

    public SearchOverlayController(final View overlayView,
                                   final ViewGroup container,
                                   final SuggestionListener searchItemSelectedListener) {
        this.overlayView = overlayView;
        this.container = container;

        ButterKnife.bind(this, overlayView);

        // The box sends its picks to the given listener and calls back into this controller on
        // back, scan and voice.
        overlaySearchBox.setSearchItemSelectedListener(searchItemSelectedListener);
        overlaySearchBox.setOverlayController(this);
    }

    public final void show() {
        if (isShown) {
            return;
        }
        overlayBackground.setAlpha(0f);
        container.addView(overlayView);
        onOverlayShown(overlaySearchBox);
        overlaySearchBox.setIsInInputMode(true);
        isShown = true;
    }

    protected void onOverlayShown(final SearchBox overlaySearchBox) {
        // subclasses can override
    }

    public void hide() {
        overlaySearchBox.setIsInInputMode(false);
        container.removeView(overlayView);
        isShown = false;
    }

    @OnClick(R.id.search_box_state_icon)
    void onOverlayStateIconClicked() {
        if (!isShown) {
            return;
        }
        if (overlaySearchBox.isInInputMode()) {
            hide();
        }
    }

    @OnClick(R.id.overlay_background)
    void onOverlayBackgroundClicked() {
        if (!isShown) {
            return;
        }
        hide();
    }
}
