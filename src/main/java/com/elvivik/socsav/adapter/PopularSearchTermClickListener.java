/*
 * Posts a NameSelectedEvent on the application event bus, carrying the popular search term that
 * was tapped.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.wrappers.NameSelectedEvent;

final class PopularSearchTermClickListener implements View.OnClickListener {
	private final PopularSearchTermAdapter adapter;
	private final RecyclerView.ViewHolder holder;

	public static View.OnClickListener create(PopularSearchTermAdapter adapter, RecyclerView.ViewHolder holder) {
		return new PopularSearchTermClickListener(adapter, holder);
	}

	private PopularSearchTermClickListener(PopularSearchTermAdapter adapter, RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// The position is taken at tap time, and a negative value drops the tap because the holder
		// is then not bound to any term.
		final int position = holder.getAdapterPosition();
		if (position < 0) {
			return;
		}
		// terms is indexed by adapter position, so it must hold an entry for every position the
		// adapter reports.
		final String term = adapter.terms[position];
		final NameSelectedEvent event = new NameSelectedEvent(term);
		SocialSavingsApplication.getAppComponent().getEventBus().post(event);
	}
}
