/*
 * RecyclerView adapter that shows the public offers list. Each row is inflated from one layout
 * into an OfferListViewHolder that shares the single OfferActionListener. A full bind hands the
 * offer at that position to bind. A partial bind with OfferAddRemoveChange payloads hands each
 * change to applyChange instead, so the row is not rebound from scratch.
 */
package com.elvivik.socsav.adapter.offers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.List;

public final class OfferListAdapter2 extends RecyclerView.Adapter<OfferListViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until data arrives. The list is public and no method
     * here calls notify, so callers that replace or change it must notify the adapter themselves.
     */
    public List<Offer> offers = new ArrayList<>(0);

    private final OfferActionListener callback;

    public OfferListAdapter2(OfferActionListener callback) {
        this.callback = callback;
    }

    public final OfferListViewHolder createViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.turtlewax_offer_list_item, parent, false);

        return new OfferListViewHolder(view, callback);
    }

    @Override
    public final int getItemCount() {
        return offers.size();
    }

    @Override
    public final OfferListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(OfferListViewHolder holder, int position, List payloads) {
        // An empty payload list asks for a full rebind. The superclass then routes to the
        // two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Payloads of any other type are skipped, so for those the row keeps its current
            // content.
            for(Object obj : payloads) {
                if(obj instanceof OfferAddRemoveChange && holder instanceof OfferListViewHolder) {
                    holder.applyChange((OfferAddRemoveChange)obj);
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(OfferListViewHolder holder, int position) {
        Offer offer = offers.get(position);
        holder.bind(offer);
    }
}
