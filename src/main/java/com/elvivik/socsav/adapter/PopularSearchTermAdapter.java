package com.elvivik.socsav.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

/**
 * Adapter for popular search terms on search screen.
 */
public final class PopularSearchTermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String[] terms;

    /**
     * Store the terms when constructing the adapter.
     * @param terms popular search terms to display
     */
    public PopularSearchTermAdapter(String[] terms) {
        this.terms = terms;
    }

    @Override
    public PopularTermViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();
        // We just have one view type, so we can ignore the viewType parameter.
        final View view = LayoutInflater.from(context).inflate(R.layout.popular_search_row, parent, false);
        return new PopularTermViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PopularTermViewHolder viewHolder = (PopularTermViewHolder)holder;
        viewHolder.popularTermTextView.setText(this.terms[position]);
        viewHolder.popularTermTextView.setOnClickListener(PopularSearchTermClickListener.create(this, holder));
    }

    @Override
    public int getItemCount() {
        return this.terms.length;
    }

    /**
     * View holder for a single popular search term.
     */
    static class PopularTermViewHolder extends RecyclerView.ViewHolder {
        View rowView;

        @BindView(R.id.popular_term) TextView popularTermTextView;

        public PopularTermViewHolder(final View itemView) {
            super(itemView);
            this.rowView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
