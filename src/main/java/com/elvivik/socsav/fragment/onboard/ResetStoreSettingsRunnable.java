/*
 * Returns StoreSettingsFragment to its location onboarding state: it stops loading, hides the
 * error text and map controls, then shows the onboarding view.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

final class ResetStoreSettingsRunnable implements Runnable {
    private final StoreSettingsFragment fragment;

    private ResetStoreSettingsRunnable(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(StoreSettingsFragment fragment) {
        return new ResetStoreSettingsRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.setLoading(false);

        fragment.errorTextView.setVisibility(View.GONE);
        fragment.mapControlsContainer.setVisibility(View.GONE);

        // Called after the other views are hidden.
        fragment.showLocationOnboard();
    }
}
