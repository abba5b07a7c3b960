/*
 * Shows a row of round friend photos in a RecyclerView and reports taps to a FacepileListener.
 * setFriends replaces the whole list and redraws. onCreateViewHolder builds each cell in code at a
 * fixed square size read from dimension resources. onBindViewHolder loads the photo through
 * Picasso and wires the click. Binding, counting and the click handler all read the same friends
 * list, so it must not change without a setFriends call.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.paging.PressAlphaTouchListener;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class FacepileAdapter extends RecyclerView.Adapter {
	final FacepileListener	listener;
	List<Friend>						friends;
	private final Context	context;
	private final int			imageSize;
	private final int			imageMargin;

	public FacepileAdapter(final Context context, final FacepileListener listener) {
		this.context = context;
		friends      = new ArrayList<>(0);
		this.listener = listener;

		final Resources res = context.getResources();
		// Both values are read once here, in pixels; every cell uses the same size, and the margin
		// is applied as padding inside that square.
		imageSize   = res.getDimensionPixelSize(R.dimen.facepile_image_size);
		imageMargin = res.getDimensionPixelSize(R.dimen.facepile_image_margin);
	}

	public void setFriends(final List<Friend> friends) {
		// The list is kept by reference, so callers must not change it afterwards without calling
		// setFriends again.
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public final long getItemId(final int position) {
		// Ids equal positions, so they identify a slot rather than a particular friend.
		return position;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final ImageView image = new ImageView(context);
		image.setOnTouchListener(new PressAlphaTouchListener());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The cell is imageSize on each side, and the padding below shrinks the visible photo by
		// twice the margin; for example, a 48px cell with a 4px margin shows a 40px photo.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
		image.setPadding(imageMargin, imageMargin, imageMargin, imageMargin);
		image.setLayoutParams(params);
		return new FacepileViewHolder(image);
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holderGeneric, final int position) {
		final FacepileViewHolder holder = (FacepileViewHolder) holderGeneric;
		final Friend friend                     = friends.get(position);
		final String fbPictureType = "normal";
		// The URL carries a ${fbPictureType} placeholder, which is filled with the fixed value
		// normal before loading.
		final String userImageUrl  = friend.getImageRequest().url.replace("${fbPictureType}", fbPictureType);

		final RequestCreator requestCreator = Picasso.with(context).load(userImageUrl);
		// fit() waits for the view's measured size and resizes the image to it, which the
		// centerCrop below requires.
		requestCreator.fit();

		requestCreator
				.centerCrop()
				.transform(new CircleTransformation())
				.into(holder.image, null);

		// Only friends with a non-null friendRequest get a description. It names the friend when a
		// name is present and uses the fallback string otherwise. Other cells have the description
		// cleared, so a recycled cell does not keep the previous friend's text.
		if (friend.friendRequest != null) {
			final String friendName = friend.getName();
			final String accessibilityDesc = friendName != null
					? context.getString(R.string.accessibility_profile_image_button, friend.getName())
					: context.getString(R.string.accessibility_fallback_profile_image_button);
			holder.itemView.setContentDescription(accessibilityDesc);
		} else {
			holder.itemView.setContentDescription(null);
		}

		holder.itemView.setOnClickListener(v -> {
			// The position is read at tap time, and the tap is dropped when the holder is unbound,
			// so a list change after binding still reports the friend now shown.
			final int adapterPosition = holder.getAdapterPosition();
			if (adapterPosition < 0) {
				return;
			}
			listener.onFriendClicked(friends.get(adapterPosition));
		});
	}

	@Override
	public final int getItemCount() {
		return friends.size();
	}

	/**
	 * Holds the ImageView, which is also the item's root view.
	 */
	static final class FacepileViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;

		public FacepileViewHolder(final ImageView image) {
			super(image);
			this.image = image;
		}
	}

	public interface FacepileListener {
		void onFriendClicked(Friend friend);
	}
}
