/*
 * Speaks a string resource through AccessibilityAnnouncer each time the sliding panel settles
 * expanded or collapsed, using the panel's view to announce from.
 */
package com.elvivik.socsav.scan;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvivik.socsav.R;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;

/**
 * Announces for accessibility when the barcode search panel is expanded or collapsed.
 */
public final class PanelAccessibilityListener implements SlidingUpPanelLayout.PanelSlideListener {
    /**
     * Slide progress is ignored, so announcements come only on state changes, never while
     * dragging.
     */
    @Override
    public final void onPanelSlide(View view, float slideOffset) {
    }

    @Override
    public final void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state) {
        // Every other state announces nothing.
        switch(state) {
            case EXPANDED:
                AccessibilityAnnouncer.announce(view, R.string.accessibility_barcode_search_expanded);
                break;
            case COLLAPSED:
                AccessibilityAnnouncer.announce(view, R.string.accessibility_barcode_search_collapsed);
            default:
        }
    }
}
