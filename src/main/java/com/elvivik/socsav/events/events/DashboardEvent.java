/*
 * Result event holding a list of dashboard tiles with the inherited timestamp and status code; the
 * list reference is stored as given.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.DashboardTile;

import java.util.List;

public class DashboardEvent extends ResultEvent {

    public final List<DashboardTile> tiles;

    public DashboardEvent(long timestamp, int statusCode, List<DashboardTile> tiles) {
        super(timestamp, statusCode);
        this.tiles = tiles;
    }
}
