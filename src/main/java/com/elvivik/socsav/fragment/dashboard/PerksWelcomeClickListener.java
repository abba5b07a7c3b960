/*
 * Click handler for the welcome entry in the perks list, which PerksFragment passes to
 * RewardsAdapter. On a tap it casts the host activity to TabNavigator and shows a new
 * PerksWelcomeFragment created with false.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.view.View;

import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;

final class PerksWelcomeClickListener implements View.OnClickListener {

    private final PerksFragment fragment;

    private PerksWelcomeClickListener(PerksFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PerksFragment fragment) {
        return new PerksWelcomeClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        ((TabNavigator) fragment.getActivity())
                .showFragment(PerksWelcomeFragment.newInstance(false));
    }
}
