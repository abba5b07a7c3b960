/*
 * When a scan suggestion is tapped, hands the offer bound at creation to the adapter's
 * offerClickListener.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.model.Offer;

final class ScanSuggestionClickListener implements View.OnClickListener {
	private final ScanSuggestionsAdapter	adapter;
	private final Offer		 								offer;

	public static View.OnClickListener create(ScanSuggestionsAdapter adapter, Offer offer) {
		return new ScanSuggestionClickListener(adapter, offer);
	}

	private ScanSuggestionClickListener(ScanSuggestionsAdapter adapter, Offer offer) {
		this.adapter = adapter;
		this.offer   = offer;
	}

	@Override
	public void onClick(View v) {
		// The listener is looked up on the adapter at each tap, so replacing it there takes effect
		// for rows already bound.
		adapter.offerClickListener.onOfferClick(offer);
	}
}
