/*
 * Feeds a RecyclerView with search suggestions: each row shows the term text and an icon chosen by
 * the term's type. A click on a row goes through a per-holder handler to the listener given at
 * construction. The list starts empty and setSuggestions replaces it whole, then tells the view to
 * redraw every row.
 */
package com.elvivik.socsav.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.SearchTerm;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

    private SuggestionClickListener clickListener;
    private List<SearchTerm> suggestions = new ArrayList<>(0);

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_suggestion, viewGroup, false);
        SuggestionViewHolder holder = new SuggestionViewHolder(view);
        // The handler is bound once per created holder and reads the holder's suggestion at click
        // time, so a recycled holder reports whatever onBindViewHolder bound to it last.
        holder.container.setOnClickListener(SuggestionClickHandler.create(holder, clickListener));
        return holder;
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        SearchTerm suggestion = suggestions.get(position);
        // Stored on the holder so the click handler can read it later.
        holder.suggestion = suggestion;

        holder.suggestionText.setText(suggestion.term);
        // History rows get the default tint, and suggestion rows clear any tint a recycled holder
        // still carries. Any other type leaves the icon that was set before.
        switch (suggestion.type) {
            case SearchTerm.SearchTermType.HISTORY:
                holder.typeIcon.setImageResource(R.drawable.ic_search_history);
                holder.typeIcon.setColorFilter(holder.defaultColor);
                break;
            case SearchTerm.SearchTermType.SUGGESTION:
                holder.typeIcon.setImageResource(R.drawable.ic_action_search);
                holder.typeIcon.clearColorFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public SuggestionAdapter(SuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSuggestions(List<SearchTerm> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }
}
