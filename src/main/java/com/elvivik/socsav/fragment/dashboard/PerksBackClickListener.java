/*
 * Toolbar navigation handler for PerksFragment. A tap is forwarded to the host activity's
 * onBackPressed, so it needs the fragment to be attached to an activity.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.view.View;

final class PerksBackClickListener implements View.OnClickListener {

    private final PerksFragment fragment;

    private PerksBackClickListener(PerksFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PerksFragment fragment) {
        return new PerksBackClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
