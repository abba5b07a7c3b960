/*
 * Turns a click on an offer row into a save action: it passes the holder's bound offer and current
 * adapter position to an OfferActionListener. Instances come from the static factory, which only
 * calls the private constructor.
 */
package com.elvivik.socsav.adapter.offers;

import android.view.View;

import com.elvivik.socsav.fragment.offers.OfferActionListener;

final class OfferClickListener implements View.OnClickListener {

    private final OfferListViewHolder holder;
    private final OfferActionListener callback;

    @Override
    public final void onClick(View v) {
        // The position is read when the click happens, not when the row was bound, so it reflects
        // later moves. It can be -1 if the holder is no longer bound, and it is passed on as is.
        this.callback.onOfferSaved(holder.offer, holder.getAdapterPosition());
    }

    /**
     * Use {@link #create} to create an instance
     */
    private OfferClickListener(OfferListViewHolder holder, OfferActionListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    public static View.OnClickListener create(OfferListViewHolder holder, OfferActionListener callback) {
        return new OfferClickListener(holder, callback);
    }
}
