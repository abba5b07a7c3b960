package com.elvivik.socsav.fragment.offers;

import android.view.View;

final class OfferDetailBackListener implements View.OnClickListener {
    private final OfferDetailFragment fragment;

    private OfferDetailBackListener(OfferDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(OfferDetailFragment fragment) {
        return new OfferDetailBackListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // The fragment must be attached at click time, because getActivity() returns null once it
        // is detached.
        fragment.getActivity().onBackPressed();
    }
}
