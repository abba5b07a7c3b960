/*
 * Click listener that sends StoreSettingsFragment back to its store search; it does the same thing
 * as RetryClickListener, as both call openStoreSearch.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    private final StoreSettingsFragment fragment;

    private ReloadClickListener(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreSettingsFragment fragment) {
        return new ReloadClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openStoreSearch();
    }
}
