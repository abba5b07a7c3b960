/*
 * Click handler that scrolls the perks tab's list to position 1 through the fragment's
 * package-visible layoutManager.
 */
package com.elvivik.socsav.fragment.perks;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    private final PerksTabFragment fragment;

    private ScrollToTopClickListener(PerksTabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PerksTabFragment fragment) {
        return new ScrollToTopClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Reads layoutManager at click time, so it uses whichever manager onViewCreated set last.
        fragment.layoutManager.scrollToPosition(1);
    }
}
