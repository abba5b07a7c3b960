/*
 * Adds backward paging above the adapter's anchor item to the base end-of-list paging, requesting
 * 40-item pages toward the top as the user scrolls up. lastRequestedOffset starts at
 * Integer.MAX_VALUE so the first check passes, and each request lowers it.
 */
package com.elvivik.socsav.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvivik.socsav.adapter.offers.OfferListStore;
import com.elvivik.socsav.model.PaginationData;

public final class OffersPagingListener extends PagingScrollListener {
    private final OfferListStore offersAdapter;
    private int lastRequestedOffset;

    public OffersPagingListener(
            final LinearLayoutManager layoutManager,
            final OfferListStore offersAdapter,
            final PagingCallback callback) {
        super(8, layoutManager, callback);
        this.offersAdapter = offersAdapter;
        this.lastRequestedOffset = Integer.MAX_VALUE;
    }

    @Override
    protected final void maybeRequestNextPage(
            final RecyclerView recyclerView,
            final int itemCount,
            final int firstVisibleItemPosition,
            final int lastVisibleItemPosition) {
        super.maybeRequestNextPage(recyclerView, itemCount, firstVisibleItemPosition, lastVisibleItemPosition);

        final int anchorIndex = offersAdapter.anchorIndex;
        // With threshold 8, the check point sits eight positions before the first visible item,
        // clamped at 0. Nothing is requested while that point lies past the anchor or while there
        // is no anchor (-1).
        final int checkOffset = Math.max(firstVisibleItemPosition - threshold, 0);

        if (anchorIndex == -1
                || checkOffset > anchorIndex) {
            return;
        }

        final int requestOffset = Math.max(
                Math.min(lastRequestedOffset, anchorIndex)
                        - 40
                        + 1,
                0);

        if (checkOffset <= 0
                && lastRequestedOffset == 0) {
            return;
        }

        // Both sides subtract 40, so this skips whenever the check point lies past the last
        // requested offset. For example, with anchor 100, a first visible position of 95 gives
        // check 87 and request offset 61; a later first visible position of 69 gives check 61 and
        // request offset 22.
        if (checkOffset - 40
                > lastRequestedOffset - 40) {
            return;
        }

        final PaginationData paginationData =
                new PaginationData(
                        requestOffset,
                        40);
        timber.log.Timber.d(
                "requesting page offset %d, check %d, last request: %d",
                paginationData.getOffset(),
                checkOffset,
                lastRequestedOffset);
        lastRequestedOffset = requestOffset;
        recyclerView.post(() -> callback.onPageRequested(paginationData));
    }
}
