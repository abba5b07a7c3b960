/*
 * Holds one suggestion row's text, type icon and container views, bound from the item view. It
 * also keeps the SearchTerm the row shows and a default color, read from resources once per
 * holder.
 */
package com.elvivik.socsav.search.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.SearchTerm;

public class SuggestionViewHolder extends RecyclerView.ViewHolder {
    int defaultColor;

    @BindView(R.id.suggestion_text)
    TextView suggestionText;
    @BindView(R.id.suggestion_type_icon)
    ImageView typeIcon;
    @BindView(R.id.suggestion_container)
    View container;
    /**
     * The suggestion this row currently shows; nothing in this class sets it.
     */
    SearchTerm suggestion;

    public SuggestionViewHolder(final View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        defaultColor = ContextCompat.getColor(itemView.getContext(), R.color.turtlewax_dark_gray);
    }
}
