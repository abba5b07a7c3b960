/*
 * Click handler for the history screen that behaves like the back key, calling onBackPressed on
 * the fragment's activity for each click; instances are made only through create.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
    private final HistoryFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }

    private HistoryBackClickListener(final com.elvivik.socsav.fragment.profile.HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final HistoryFragment fragment) {
        return new HistoryBackClickListener(fragment);
    }
}
