package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.adapter.friendDetails.FriendDetailsAdapter;

/**
 * Footer action listener that forwards each footer action to FriendDetailsFragment.onFooterAction.
 */
final class FriendDetailsCallback implements FriendDetailsAdapter.OnFooterActionListener {
    private final FriendDetailsFragment fragment;

    @Override
    public final void onAction() {
        FriendDetailsFragment.onFooterAction();
    }

    FriendDetailsCallback(final com.elvivik.socsav.fragment.profile.FriendDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
