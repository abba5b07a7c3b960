/*
 * Click listener that hands a click to the host activity's back handling for
 * StoreSettingsFragment; the fragment must be attached when clicked, because getActivity() is used
 * directly.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

final class StoreSettingsBackListener implements View.OnClickListener {
    private final StoreSettingsFragment fragment;

    private StoreSettingsBackListener(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreSettingsFragment fragment) {
        return new StoreSettingsBackListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
