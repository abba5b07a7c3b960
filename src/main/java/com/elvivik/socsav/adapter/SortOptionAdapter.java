/*
 * Backs a spinner of sort choices with a fixed SortOption array, showing each option's title
 * resource. The closed spinner and its drop-down use different row layouts, but both fill the
 * text1 view.
 */
package com.elvivik.socsav.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.SortOption;

public final class SortOptionAdapter extends BaseAdapter {
	/**
	 * The array is kept as given; getCount and both view methods index it directly.
	 */
	public final SortOption sortOptions[];

	public SortOptionAdapter(SortOption options[]) {
		this.sortOptions = options;
	}

	@Override
	public Object getItem(final int position) {
		return sortOptions[position];
	}

	@Override
	public int getCount() {
		return sortOptions.length;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		SortOption sortOption = sortOptions[position];

		View view = convertView;

		// An offered recycled row is reused with only its text replaced; a new row is inflated
		// only when none is offered.
		if (view == null) {
			view = inflater.inflate(R.layout.turtlewax_spinner_item, parent, false);
		}

		TextView title = (TextView) view.findViewById(android.R.id.text1);
		// titleResId is a string resource id, so setText resolves it through the view's resources.
		title.setText(sortOption.titleResId);

		return view;
	}

	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		SortOption sortOption = sortOptions[position];

		View view = convertView;

		if (view == null) {
			// Drop-down rows use the support library's stock layout, which also provides text1.
			view = inflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
		}

		final TextView textView = (TextView) view.findViewById(android.R.id.text1);

		textView.setText(sortOption.titleResId);

		return view;
	}
}
