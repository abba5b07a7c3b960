package com.elvivik.socsav.fragment.profile;

import android.view.View;

/**
 * Sends view clicks to the fragment's handleClick; instances come only from create.
 */
final class FriendDetailsClickListener implements View.OnClickListener {
    private final FriendDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.handleClick();
    }

    private FriendDetailsClickListener(final com.elvivik.socsav.fragment.profile.FriendDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final FriendDetailsFragment fragment) {
        return new FriendDetailsClickListener(fragment);
    }
}
