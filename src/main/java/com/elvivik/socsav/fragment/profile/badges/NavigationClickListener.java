/*
 * Handles a tap on the badge toolbar's up arrow by asking the hosting activity to go back, as if
 * the back key were pressed.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    private final StaticBadgesFragment fragment;

    public static View.OnClickListener create(StaticBadgesFragment fragment) {
        return new NavigationClickListener(fragment);
    }

    private NavigationClickListener(StaticBadgesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, so this relies on the tap
        // arriving while the fragment is attached.
        fragment.getActivity().onBackPressed();
    }
}
