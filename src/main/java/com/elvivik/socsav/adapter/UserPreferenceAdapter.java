/*
 * Shows user preferences as a grid of image tiles with names, marking selected tiles with a
 * checkmark and an overlay, and reports taps to a PreferenceSelectionListener by position.
 * Selection is held as keys in selectedPositions. Callers supply chosen names through
 * setSelectedNames, and applySelectedNames maps those names onto indexes of the current
 * preferences list and redraws. Nothing in the adapter changes selection on a tap; it only
 * forwards the position.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.PreferenceSelectionListener;
import com.elvivik.socsav.model.UserPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every row uses the same view type; selection is drawn from selectedPositions, which
 * applySelectedNames fills from selectedNames.
 */
public final class UserPreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final PreferenceSelectionListener listener;

	/**
	 * Positions in selectedPositions are indexes into this list, so reordering it without
	 * recomputing selection marks the wrong tiles.
	 */
	public List<UserPreference> preferences = new ArrayList<>(0);

	public SparseBooleanArray selectedPositions;

	/**
	 * Null until setSelectedNames runs; applySelectedNames reads it without a null check, so it
	 * must be set first.
	 */
	public Set<String> selectedNames;

	public UserPreferenceAdapter(final PreferenceSelectionListener listener) {
		this.listener = listener;
		selectedPositions = new SparseBooleanArray(0);
	}

	@Override
	public int getItemViewType(final int position) {
		// There is a single view type, 1, which matches the only case onCreateViewHolder accepts.
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final Context context = parent.getContext();
		final LayoutInflater layoutInflater = LayoutInflater.from(context);

		switch (viewType) {
			case 1:
				final View view = layoutInflater.inflate(R.layout.user_preference_grid_item, parent, false);
				return new UserPreferenceViewHolder(view);
			default:
				// Any other type throws, which cannot happen while getItemViewType returns 1.
				throw new IllegalArgumentException("Unknown view type " + viewType);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof UserPreferenceViewHolder) {
			final UserPreferenceViewHolder viewHolder = (UserPreferenceViewHolder) holder;
			final UserPreference item = preferences.get(position);

			// capitalizeFully lowercases each word and then capitalises its first letter, so
			// FROZEN foods becomes Frozen Foods.
			viewHolder.name.setText(org.apache.commons.lang3.text.WordUtils.capitalizeFully(item.getName()));
			// Taps report the position this row had when it was bound.
			viewHolder.itemView.setOnClickListener(v -> listener.onPreferenceToggled(position));

			final Context context = viewHolder.image.getContext();
			final Resources res = context.getResources();
			// The tile image is requested as a square of this pixel size.
			final int categoryImageSize = res.getDimensionPixelSize(R.dimen.category_image_size);

			// Without an image URL, any pending Picasso load for this recycled view is cancelled
			// before the placeholder is set, so a late response cannot replace the placeholder.
			if (item.getImageUrl() != null) {
				Picasso.with(viewHolder.image.getContext())
						.load(item.getImageRequestUri(categoryImageSize, categoryImageSize))
						.placeholder(R.drawable.category_image_placeholder)
						.into(viewHolder.image, null);
			} else {
				Picasso.with(viewHolder.image.getContext()).cancelRequest(viewHolder.image);
				viewHolder.image.setImageResource(R.drawable.category_image_placeholder);
			}

			// The checkmark is tinted white on every bind.
			viewHolder.checkmarkImage.setColorFilter(android.support.v4.content.ContextCompat.getColor(context, android.R.color.white));

			// Both selection views use INVISIBLE rather than GONE, so the tile's layout stays the
			// same whether or not it is selected.
			viewHolder.checkmarkImage.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
			viewHolder.selectedImage.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return preferences.size();
	}

	/**
	 * Only the keys count and the stored value is ignored; applySelectedNames only ever stores true.
	 */
	private boolean isSelected(int position) {
		List<Integer> intSelectedPositions = new ArrayList<>(selectedPositions.size());

		for (int index = 0; index < selectedPositions.size(); index++) {
			intSelectedPositions.add(selectedPositions.keyAt(index));
		}

		// The keys are copied into a new list on every call, so each check takes time proportional
		// to the number of selected positions.
		return intSelectedPositions.contains(position);
	}

	/**
	 * With no preferences loaded yet the names are only kept; applySelectedNames must be called once
	 * the list arrives.
	 */
	public void setSelectedNames(Set<String> selectedNames) {
		this.selectedNames = selectedNames;
		// The null check covers callers that set preferences to null, since the field is public.
		if (preferences != null && preferences.size() > 0) { applySelectedNames(); }
	}

	public void applySelectedNames() {
		// Positions are only added, never removed, so a name dropped from selectedNames stays
		// selected until selectedPositions is cleared; if several preferences share a selected
		// name, all of them are marked.
		for (int index = 0; index < preferences.size(); index++) {
			final UserPreference item = preferences.get(index);
			if (selectedNames.contains(item.getName())) {
				selectedPositions.put(index, true);
			}
		}
		// A single full refresh redraws every tile with its new selection state.
		notifyDataSetChanged();
	}

	/**
	 * The fields are filled by ButterKnife.bind in the constructor, using the ids in the
	 * annotations.
	 */
	static protected final class UserPreferenceViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.preference_image) ImageView image;
		@BindView(R.id.preference_checkmark_image) ImageView checkmarkImage;
		@BindView(R.id.preference_image_selected) ImageView selectedImage;
		@BindView(R.id.preference_name) TextView name;

		public UserPreferenceViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// On API 23 and later, where any View can take a foreground, the gray ripple becomes
			// the foreground and the background is removed; older versions keep the layout's own
			// background.
			if (Build.VERSION.SDK_INT >= 23) {
				itemView.setForeground(itemView.getContext().getDrawable(R.drawable.foreground_ripple_gray));
				itemView.setBackground(null);
			}
		}
	}

	/**
	 * Holds the done and cancel views of a footer row; its matching binding class fills and clears
	 * them.
	 */
	static protected final class FooterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.done) Button done;
		@BindView(R.id.cancel) TextView cancel;

		protected FooterViewHolder() { super(null); }
	}
}
