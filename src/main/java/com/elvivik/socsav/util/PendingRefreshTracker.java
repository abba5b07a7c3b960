package com.elvivik.socsav.util;

import android.support.v4.widget.SwipeRefreshLayout;

import com.elvivik.socsav.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of pending network requests for a {@link SwipeRefreshLayout}. As soon as all pending requests
 * are completed, the refresh animation is stopped.
 *
 * <p>
 * Just register calls to {@link #addPending(long)} and {@link #removePending(long)}
 * (before/after the async request) with the same id and the tracker keeps track of the counters.
 * To get a plain counter, just register the same counter for all requests.
 *
 */
public final class PendingRefreshTracker {
    private SwipeRefreshLayout layout;
    /**
     * A list, not a set: an id added twice needs two removals.
     */
    private List<Long> pendingIds;

    public PendingRefreshTracker(SwipeRefreshLayout layout) {
        this.layout = layout;
        pendingIds = new ArrayList<>(1);
        this.layout.setColorSchemeResources(R.color.eden_teal, R.color.eden_red, R.color.eden_teal, R.color.eden_red);
    }

    public void addPending(long id) {
        pendingIds.add(id);
    }

    public void removePending(long id) {
        // id is boxed to Long, so remove(Object) drops one matching id rather than the element at
        // an index.
        pendingIds.remove(id);
        // Stops the animation whenever the list is empty, even if this id was never added.
        if (pendingIds.isEmpty()) {
            layout.setRefreshing(false);
        }
    }

    public int pendingCount() {
        return pendingIds.size();
    }
}
