/*
 * Shared click listener that ignores clicks. One instance is created when the class loads, and
 * every getInstance call returns that same instance.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View v) {
        // no-op
    }
}
