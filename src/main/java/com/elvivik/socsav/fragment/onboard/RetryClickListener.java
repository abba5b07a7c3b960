/*
 * Retry button handler for StoreSettingsFragment that restarts the store search through
 * openStoreSearch, the same action ReloadClickListener performs.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final StoreSettingsFragment fragment;

    private RetryClickListener(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreSettingsFragment fragment) {
        return new RetryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openStoreSearch();
    }
}
