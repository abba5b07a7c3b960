/*
 * Click listener that turns any click into a back press on the host activity of a
 * SettingsFragment; build it through create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class SettingsBackListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    private SettingsBackListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Requires the fragment to be attached.
        this.fragment.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(SettingsFragment fragment) {
        return new SettingsBackListener(fragment);
    }
}
