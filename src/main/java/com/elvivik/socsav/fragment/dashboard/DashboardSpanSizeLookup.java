/*
 * Gives span sizes for the dashboard grid, where adapter position 0 is a header ahead of the
 * tiles.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.support.v7.widget.GridLayoutManager;

import com.elvivik.socsav.model.DashboardTile;

import java.util.List;

public final class DashboardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    List<DashboardTile> tiles;

    @Override
    public final int getSpanSize(int position) {
        int spanSize;
        switch (position) {
            case 0:
                spanSize = 2;
                break;
            default:
                // Positions are shifted by one for the header, so position 3 reads tiles.get(2);
                // tiles must be set before the grid asks for any position above 0.
                spanSize = tiles.get(position - 1).imageColumnSize;
                break;
        }
        return spanSize;
    }
}
