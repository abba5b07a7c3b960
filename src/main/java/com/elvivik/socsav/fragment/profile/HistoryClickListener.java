/*
 * Click handler bound to a HistoryFragment that restarts its order loading; it keeps a single
 * fragment reference and is built only through the static create method.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

/**
 * Each click calls loadOrders on the fragment with true.
 */
final class HistoryClickListener implements View.OnClickListener {
    private final HistoryFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.loadOrders(true);
    }

    private HistoryClickListener(final com.elvivik.socsav.fragment.profile.HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final HistoryFragment fragment) {
        return new HistoryClickListener(fragment);
    }
}
