/*
 * Holds one plain dashboard tile. A tap on the row reports the tile last bound by DashboardAdapter
 * to the listener.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.DashboardTile;

/**
 * Represents individual tile holding view.
 */
public class DashboardTileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tile_image) ImageView image;

    final private DashboardTileListener listener;
    DashboardTile tile;
    /**
     * Pixel size of margin_medium, read once here so that each bind in DashboardAdapter can reuse
     * it as padding for single-column tiles.
     */
    final int margin;

    /** Default constructor. */
    public DashboardTileViewHolder(final View itemView, final DashboardTileListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        margin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
        itemView.setOnClickListener(this);

        // add ripple if possible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, a gray ripple is drawn as the foreground in place of the layout's
            // background.
            itemView.setForeground(itemView.getContext().getDrawable(R.drawable.foreground_ripple_gray));
            itemView.setBackground(null);
        }
    }

    @Override public void onClick(final View view) {
        listener.onTileClicked(tile);
    }
}
