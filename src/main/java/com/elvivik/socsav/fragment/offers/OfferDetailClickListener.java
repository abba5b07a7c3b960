package com.elvivik.socsav.fragment.offers;

import android.view.View;

final class OfferDetailClickListener implements View.OnClickListener {
    private final OfferDetailFragment fragment;

    private OfferDetailClickListener(OfferDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(OfferDetailFragment fragment) {
        return new OfferDetailClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click to OfferDetailFragment. The clicked view is not used.
        fragment.loadOffer();
    }
}
