/*
 * Sends a click on the offer list to the hosting main activity's redirectToLogin; the cast throws
 * ClassCastException if the host is another activity, and the private constructor leaves the
 * factory as the only way in.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

import com.elvivik.socsav.activity.MainActivity;

public final class OfferListClickListener implements View.OnClickListener {

    private final OfferListFragment fragment;

    @Override
    public final void onClick(View v) {
        OfferListFragment offerListFragment = fragment;
        ((MainActivity) offerListFragment.getActivity()).redirectToLogin();
    }

    private OfferListClickListener(OfferListFragment fragment) {
        this.fragment = fragment;
    }
    public static View.OnClickListener createClickListener(OfferListFragment fragment) {
        return new OfferListClickListener(fragment);
    }
}
