package com.elvivik.socsav.accessibility;

import android.support.annotation.StringRes;
import android.view.View;

/**
 * Speaks a short text through the accessibility services (TalkBack) from a view on screen.
 */
public final class AccessibilityAnnouncer {

    private AccessibilityAnnouncer() {
    }

    /**
     * A null view (a row that is off screen, say) announces nothing.
     */
    public static void announce(View view, CharSequence text) {
        if (view != null) {
            view.announceForAccessibility(text);
        }
    }

    public static void announce(View view, @StringRes int textResId) {
        if (view != null) {
            announce(view, view.getContext().getString(textResId));
        }
    }
}
