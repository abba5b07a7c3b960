/*
 * Shows offer lists as tappable images in a RecyclerView. Item ids come from each list's
 * offerListId, so RecyclerView can track items across changes. Binding picks an image size from
 * imageColumnSize and loads it with Picasso. It also stores the list name as the image's tag and
 * uses it in the accessibility text.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * A very simple list adapter that displays a list of offer list images in a recycler view.
 */
public final class CollectionAdapter extends RecyclerView.Adapter {

    public CollectionAdapter() {
        // Stable ids must be switched on before the adapter is attached to a RecyclerView;
        // getItemId supplies them.
        this.setHasStableIds(true);
    }

    /**
     * Public and starts empty; callers fill or replace it and then notify the adapter.
     */
    public List<OfferList> offerLists = new ArrayList<>(0);

    @Override
    public int getItemCount() {
        return this.offerLists.size();
    }

    @Override
    public long getItemId(final int position) {
        // Item ids are the offer list ids
        return this.offerLists.get(position).offerListId;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewTypeId) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.collection_image, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final CollectionViewHolder viewHolder = (CollectionViewHolder)holder;
        final OfferList offerList = this.offerLists.get(position);

        final String imgRequest;
        // Column size 1 requests a 300 by 300 image and size 2 requests 963 by 460; any other
        // value leaves the request null, so no load is started for that row.
        switch (offerList.imageColumnSize) {
            case 1:
                imgRequest = ImageUrls.buildSizedUrl(offerList.imageRequest, 300, 300);
                break;
            case 2:
                imgRequest = ImageUrls.buildSizedUrl(offerList.imageRequest, 963, 460);
                break;
            default:
                imgRequest = null;
        }

        if (!AlertUtils.isBlank(imgRequest)) {
            Picasso
                .with(viewHolder.collectionImage.getContext())
                .load(imgRequest)
                .placeholder(R.drawable.collection_image_placeholder)
                .into(viewHolder.collectionImage, null);
        }

        // The listener receives the adapter and the holder rather than a fixed OfferList.
        viewHolder.collectionImage.setOnClickListener(CollectionItemClickListener.create(this, viewHolder));
        // The accessibility text is the name, a space, then the localized tap prompt.
        viewHolder.collectionImage.setTag(offerList.name);
        final String accessibilityText = offerList.name + " "
            + viewHolder.collectionImage.getContext().getString(R.string.accessibility_tap_open_prompt);
        viewHolder.collectionImage.setContentDescription(accessibilityText);
    }

    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collection_image) ImageView collectionImage;

        public CollectionViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The ripple is applied only on API 23 and up, where View.setForeground exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Context context = view.getContext();
                this.collectionImage.setForeground(context.getDrawable(R.drawable.foreground_ripple_gray));
            }
        }
    }
}
