package com.elvivik.socsav.adapter.dashboard;

import com.elvivik.socsav.model.DashboardTile;

/** Listener interface to be used with {@link DashboardAdapter}. */
public interface DashboardTileListener {
    /** Callback to let registered listener know when dashboard tile is clicked. */
    void onTileClicked(final DashboardTile tile);
}
