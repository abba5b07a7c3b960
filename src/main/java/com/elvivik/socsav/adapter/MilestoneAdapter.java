/*
 * Supplies milestone badges to a list-style widget as plain ImageViews. Each image gets a content
 * description built from the milestone title and a transition name built from its badge id. A null
 * milestones list counts as empty.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.ImageUrls;

import java.util.List;

public final class MilestoneAdapter extends BaseAdapter {
	private Context context;
	public List<Milestone> milestones;

	@Override
	public Object getItem(final int position) {
		return getMilestone(position);
	}

	public MilestoneAdapter(final Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return milestones != null ? milestones.size() : 0;
	}

	public final Milestone getMilestone(final int position) {
		return milestones != null ? milestones.get(position) : null;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh ImageView.
		final ImageView image = new ImageView(context);

		// The list is read directly here, relying on getCount having returned 0 while milestones
		// is null.
		final Milestone milestone = milestones.get(position);

		final String shareableName = context.getString(R.string.accessibility_milestone_earned_title, milestone.title);
		image.setContentDescription(shareableName);
		// The name joins badgeId with _image, so badge 7 gives 7_image; names stay distinct for
		// shared-element transitions as long as badge ids differ.
		ViewCompat.setTransitionName(image, milestone.badgeId + "_image");

		final String imageUrl = ImageUrls.buildSizedUrl(milestone.imageRequest, 80, 80);
		// A blank URL skips loading and leaves the image empty.
		if (!AlertUtils.isBlank(imageUrl)) {
			Picasso.with(context).load(imageUrl).into(image, null);
		}

		return image;
	}
}
