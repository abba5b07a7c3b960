/*
 * Click handler that asks the friend details fragment to load its details again on every click,
 * holding only a reference to that fragment.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

/**
 * Sends view clicks to the fragment's loadDetails; instances come only from create.
 */
final class FriendDetailsClickListener implements View.OnClickListener {
    private final FriendDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        // No arguments are passed, so which view was clicked plays no part in what is loaded.
        fragment.loadDetails();
    }

    private FriendDetailsClickListener(final com.elvivik.socsav.fragment.profile.FriendDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final FriendDetailsFragment fragment) {
        return new FriendDetailsClickListener(fragment);
    }
}
