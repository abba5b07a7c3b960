package com.elvivik.socsav.fragment.offers;

import android.view.View;

final class SearchOfferBackListener implements View.OnClickListener {
    private final SearchOfferListFragment fragment;

    private SearchOfferBackListener(SearchOfferListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SearchOfferListFragment fragment) {
        return new SearchOfferBackListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // The fragment must be attached at click time, because getActivity() returns null once it
        // is detached.
        fragment.getActivity().onBackPressed();
    }
}
