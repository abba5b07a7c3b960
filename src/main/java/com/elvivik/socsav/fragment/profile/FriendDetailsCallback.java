/*
 * Connects the friend details adapter's footer action to navigation: the fragment's activity, cast
 * to TabNavigator, is asked to show a new badges fragment.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.adapter.friendDetails.FriendDetailsAdapter;
import com.elvivik.socsav.fragment.profile.badges.StaticBadgesFragment;
import com.elvivik.socsav.navigation.TabNavigator;

/**
 * Footer action listener: a badge tap in the footer opens the badges page.
 */
final class FriendDetailsCallback implements FriendDetailsAdapter.OnFooterActionListener {
    private final FriendDetailsFragment fragment;

    /**
     * The cast assumes the host activity implements TabNavigator; any other activity causes a
     * ClassCastException here.
     */
    @Override
    public final void onFooterAction() {
        ((TabNavigator) fragment.getActivity()).showFragment(StaticBadgesFragment.newInstance());
    }

    FriendDetailsCallback(final com.elvivik.socsav.fragment.profile.FriendDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
