/*
 * Holds one category tile row. A tap anywhere on the row passes the tile that DashboardAdapter
 * last bound to the listener.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.DashboardTile;

public class DashboardCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.category_image) ImageView image;
    @BindView(R.id.category_name) TextView name;

    final private DashboardTileListener listener;
    /**
     * Set by DashboardAdapter on every bind, and null before the first one.
     */
    DashboardTile tile;

    public DashboardCategoryViewHolder(final View itemView, final DashboardTileListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);

        // add ripple if possible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, the row draws a gray ripple as its foreground and drops its
            // background. Older versions keep the layout's background.
            itemView.setForeground(itemView.getContext().getDrawable(R.drawable.foreground_ripple_gray));
            itemView.setBackground(null);
        }
    }

    @Override public void onClick(final View view) {
        listener.onTileClicked(tile);
    }
}
