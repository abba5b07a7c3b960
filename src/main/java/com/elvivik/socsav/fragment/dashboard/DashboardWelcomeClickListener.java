/*
 * Click handler for the dashboard's welcome entry. On a tap it casts the fragment's host activity
 * to TabNavigator and shows a new PerksWelcomeFragment created with false, so the activity must
 * implement TabNavigator or the cast throws.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.view.View;

import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;

final class DashboardWelcomeClickListener implements View.OnClickListener {

    private final DashboardTabFragment fragment;

    private DashboardWelcomeClickListener(DashboardTabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DashboardTabFragment fragment) {
        return new DashboardWelcomeClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        ((TabNavigator) fragment.getActivity())
                .showFragment(PerksWelcomeFragment.newInstance(false));
    }
}
