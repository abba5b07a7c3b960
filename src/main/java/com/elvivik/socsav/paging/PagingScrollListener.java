/*
 * Watches RecyclerView scrolling and posts onEndReached to the callback once the last visible item
 * comes within threshold items of the end. Subclasses can override maybeRequestNextPage to add
 * checks, since it receives the item count and visible range read on each scroll.
 */
package com.elvivik.socsav.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvivik.socsav.model.PaginationData;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    final int threshold;
    final PagingCallback callback;

    private final LinearLayoutManager layoutManager;

    public PagingScrollListener(
            final int threshold,
            final LinearLayoutManager layoutManager,
            final PagingCallback callback) {
        super();
        this.threshold = threshold;
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final int itemCount = recyclerView.getAdapter().getItemCount();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // The check is skipped while the RecyclerView is computing layout, and the callback is
        // posted rather than called directly so it runs after the current scroll pass.
        if (!recyclerView.isComputingLayout()) {
            maybeRequestNextPage(recyclerView, itemCount, firstVisibleItemPosition, lastVisibleItemPosition);
        }
    }

    protected void maybeRequestNextPage(
            final RecyclerView recyclerView,
            final int itemCount,
            final int firstVisibleItemPosition,
            final int lastVisibleItemPosition) {
        // For example, with threshold 8 and 50 items, a last visible position of 42 leaves a gap
        // of 8 and fires; it fires again on each further scroll event while the gap stays within
        // 8.
        if (itemCount - lastVisibleItemPosition <= threshold) {
            recyclerView.post(callback::onEndReached);
        }
    }

    public interface PagingCallback {
        void onPageRequested(PaginationData paginationData);

        void onEndReached();
    }
}
