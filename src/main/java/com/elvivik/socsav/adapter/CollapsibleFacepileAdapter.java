package com.elvivik.socsav.adapter;

import android.content.Context;

import com.elvivik.socsav.model.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the full list and hands the parent either all of it or the first visibleCount friends.
 */
public final class CollapsibleFacepileAdapter extends FacepileAdapter {
	public int visibleCount;
	public boolean showAll = false;
	private List<Friend> allFriends = new ArrayList<>(0);

	@Override
	public void setFriends(final List<Friend> friends) {
		this.allFriends = friends;
		refresh();
	}

	public CollapsibleFacepileAdapter(final Context context, final FacepileListener listener) {
		super(context, listener);
	}

	public void setShowAll(final boolean showAll) {
		this.showAll = showAll;
		refresh();
	}
	
	/**
	 * When collapsed, visibleCount must not be negative, or subList throws; a count above the friend count shows every friend.
	 */
	private void refresh() {
		super.setFriends(showAll ? allFriends : allFriends.subList(0, Math.min(visibleCount, allFriends.size())));
	}
}
