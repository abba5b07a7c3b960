/*
 * Reports a tap on a location row by handing the row holder's location to a
 * LocationSelectionListener.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.stores.LocationSelectionListener;

final class LocationRowClickListener implements View.OnClickListener {
	private final LocationSearchAdapter.LocationRowHolder holder;
	private final LocationSelectionListener listener;

	public static View.OnClickListener create(LocationSearchAdapter.LocationRowHolder holder, LocationSelectionListener listener) {
		return new LocationRowClickListener(holder, listener);
	}

	private LocationRowClickListener(LocationSearchAdapter.LocationRowHolder holder, LocationSelectionListener listener) {
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The tap is only reported while the holder's clickListener field is non-null; the
		// location is read at tap time, so it reflects the holder's latest binding.
		if (holder.clickListener != null) {
			listener.onLocationSelected(holder.location);
		}
	}
}
