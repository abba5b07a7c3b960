package com.elvivik.socsav.fragment.offers;

import android.view.View;

final class GeoOfferListBackListener implements View.OnClickListener {
    private final GeoOfferListFragment fragment;

    private GeoOfferListBackListener(GeoOfferListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GeoOfferListFragment fragment) {
        return new GeoOfferListBackListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // The fragment must be attached at click time, because getActivity() returns null once it
        // is detached.
        fragment.getActivity().onBackPressed();
    }
}
