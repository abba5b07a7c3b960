/*
 * Click handler that opens the perks welcome screen in its informational, non-onboarding form
 * through the hosting activity.
 */
package com.elvivik.socsav.fragment.perks;

import android.view.View;

import com.elvivik.socsav.navigation.TabNavigator;

final class OpenWelcomeClickListener implements View.OnClickListener {
    private final PerksTabFragment fragment;

    private OpenWelcomeClickListener(PerksTabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PerksTabFragment fragment) {
        return new OpenWelcomeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The cast requires the fragment's activity to implement TabNavigator.
        final TabNavigator tabNavigator = (TabNavigator) fragment.getActivity();
        tabNavigator.showFragment(PerksWelcomeFragment.newInstance(false));
    }
}
