package com.elvivik.socsav.fragment;

import android.widget.AdapterView;

/**
 * Wraps OfferListFragment.updateAdapterView so it can run later with the view captured here.
 */
final class OfferListRunnable implements Runnable {

    private final AdapterView view;

    @Override
    public final void run() {
        OfferListFragment.updateAdapterView(view);
    }

    private OfferListRunnable(AdapterView view) {
        this.view = view;
    }


    public static Runnable createRunnable(AdapterView view) {
        return new OfferListRunnable(view);
    }
}
