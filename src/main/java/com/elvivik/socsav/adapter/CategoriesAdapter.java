/*
 * Shows categories in a RecyclerView, inflating category_grid_item for each row. Binding sets a
 * fully capitalized name and a click listener built from this adapter and the bound category.
 * Images load through Picasso at a square size read from category_image_size. The "all" category
 * and categories without imageRequest get fixed drawables instead. The public categories list is
 * read for both the count and binding, so RecyclerView only sees changes made to it after a notify
 * call.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.CategorySelectionListener;
import com.elvivik.socsav.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that displays a grid of categories w/ images. Tapping a category hands it to the
 * {@link CategorySelectionListener}.
 */
public final class CategoriesAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until callers supply data.
     */
    public List<Category> categories = new ArrayList<>(0);

    final CategorySelectionListener offerListener;

    /**
     * Create a new adapter
     *
     * @param offerListener Listens for selection changes, passing them upward.
     */
    public CategoriesAdapter(final CategorySelectionListener offerListener) {
        this.offerListener = offerListener;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.category_grid_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder.
        final CategoriesAdapter.CategoryViewHolder viewHolder = (CategoriesAdapter.CategoryViewHolder)holder;
        final Category category = this.categories.get(position);

        // Category name
        viewHolder.name.setText(org.apache.commons.lang3.text.WordUtils.capitalizeFully(category.name));
        // The listener is rebuilt on every bind, so a recycled row reports the category bound now
        // and not an earlier one.
        viewHolder.itemView.setOnClickListener(CategoryClickListener.create(this, category));

        // Category image
        final int categoryImageSizePx = viewHolder.image.getContext().getResources().getDimensionPixelSize(R.dimen.category_image_size);
        // This case is checked before imageRequest, so "all" always uses its own drawable even
        // when it has an image request; getId must not return null here.
        if (category.getId().equals("all")) {
            // Cancelling first keeps a pending Picasso load from an earlier bind of this recycled
            // view from later overwriting the fixed drawable.
            Picasso.with(viewHolder.image.getContext()).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.category_image_all);
        } else if (category.imageRequest != null) {
            // Picasso shows the placeholder until the sized image arrives; no callback is passed.
            Picasso.with(viewHolder.image.getContext())
            .load(category.getImageRequestUri(categoryImageSizePx, categoryImageSizePx))
            .placeholder(R.drawable.category_image_placeholder)
            .into(viewHolder.image, null);
        } else {
            // Same cancel as above, after which the placeholder remains the final image.
            Picasso.with(viewHolder.image.getContext()).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.category_image_placeholder);
        }
    }

    /**
     * View holder for category grid view.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_image) ImageView image;
        @BindView(R.id.category_name) TextView name;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            // Fills image and name from the item view before the version check and binding use
            // them.
            ButterKnife.bind(this, itemView);
            // View.setForeground only exists from API 23, so older devices keep the layout's own
            // background instead of the ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemView.setForeground(itemView.getContext().getDrawable(R.drawable.foreground_ripple_gray));
                itemView.setBackground(null);
            }
        }
    }
}
