/*
 * Turns a tap on a collection row into a CollectionClickedEvent posted on the application event
 * bus, looking up the OfferList by the holder's current position.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.wrappers.CollectionClickedEvent;
import com.elvivik.socsav.model.OfferList;

final class CollectionItemClickListener implements View.OnClickListener {
	private final CollectionAdapter					adapter;
	private final CollectionAdapter.CollectionViewHolder			holder;

	public static View.OnClickListener create(CollectionAdapter adapter, CollectionAdapter.CollectionViewHolder holder) {
		return new CollectionItemClickListener(adapter, holder);
	}

	private CollectionItemClickListener(CollectionAdapter adapter, CollectionAdapter.CollectionViewHolder holder) {
		this.adapter = adapter;
		this.holder  = holder;
	}

	@Override
	public void onClick(View v) {
		// The position is read at tap time rather than bind time, so it follows item moves; a
		// negative value means the holder is no longer bound to an item, and the tap is dropped.
		final int position 						= holder.getAdapterPosition();
		if (position < 0) {
			return;
		}
		// offerLists must stay aligned with the positions the adapter reports, or this returns the
		// wrong list or throws.
		final OfferList list          = adapter.offerLists.get(position);
		final CollectionClickedEvent event = new CollectionClickedEvent(list);
		SocialSavingsApplication.getAppComponent().getEventBus().post(event);
	}
}
