/*
 * Click handler for the friend details screen that acts like the system back key: each click calls
 * onBackPressed on the fragment's current activity. Instances come only from create.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
    private final FriendDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }

    private BackPressClickListener(final com.elvivik.socsav.fragment.profile.FriendDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final FriendDetailsFragment fragment) {
        return new BackPressClickListener(fragment);
    }
}
