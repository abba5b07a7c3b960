/*
 * Click callback for one suggestion row: on click it passes the holder's currently bound
 * suggestion and its adapter position to the shared listener.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;

final class SuggestionClickHandler implements View.OnClickListener {

    private final SuggestionViewHolder holder;
    private final SuggestionClickListener clickListener;

    private SuggestionClickHandler(SuggestionViewHolder holder, SuggestionClickListener clickListener) {
        this.holder = holder;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer in
        // the adapter.
        clickListener.onSuggestionClick(holder.suggestion, holder.getAdapterPosition());
    }

    public static View.OnClickListener create(SuggestionViewHolder holder, SuggestionClickListener clickListener) {
        return new SuggestionClickHandler(holder, clickListener);
    }
}
