/*
 * Linear layout manager that adjusts what accessibility services are told about the list when its
 * adapter implements Countable. The RecyclerView captured on attach supplies the adapter. The row
 * count then comes from count() rather than getItemCount(), and each accessibility event gets
 * count() as its item count with its visible range shifted down by the number of adapter items
 * beyond count(). Without an attached view or an adapter, the row count is 1 and events keep the
 * superclass values.
 */
package com.elvivik.socsav.view.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import com.elvivik.socsav.adapter.Countable;

public class HeaderLinearLayoutManager extends LinearLayoutManager {

    /**
     * Null until onAttachedToWindow(); both accessibility overrides check it before use.
     */
    private RecyclerView recyclerView;

    public HeaderLinearLayoutManager(final Context context) {
        super(context);
    }

    public HeaderLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public HeaderLinearLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Keeps the RecyclerView passed to onAttachedToWindow() so later calls can read its adapter.
     */
    @Override public final void onAttachedToWindow(final RecyclerView view) {
        super.onAttachedToWindow(view);

        this.recyclerView = view;
    }

    /**
     * Returns 1 when no view or adapter is known, or when canScrollVertically() is false. Otherwise it uses the
     * Countable count() if the adapter offers one, falling back to adapter.getItemCount().
     */
    @Override public final int getRowCountForAccessibility(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        int itemCount = 1;
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            // LinearLayoutManager scrolls vertically only in vertical orientation, so a horizontal
            // list reports a single row.
            if (!canScrollVertically()) {
                itemCount = 1;
            } else if (adapter instanceof Countable) {
                itemCount = ((Countable) adapter).count();
            } else {
                itemCount = adapter.getItemCount();
            }
        }

        return itemCount;
    }

    @Override public final void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (adapter instanceof Countable) {
                int count = ((Countable) adapter).count();
                record.setItemCount(count);

                // shift the reported range by the adapter items that are not counted
                int requestedItemsZeroStart = adapter.getItemCount() - count;
                // The indices are left unshifted unless getChildCount() is positive.
                if (this.getChildCount() > 0) {
                    int startIndex = (record.getFromIndex() - requestedItemsZeroStart);
                    int endIndex = record.getToIndex() - requestedItemsZeroStart;
                    // Clamping keeps rows that fall inside the offset from producing negative
                    // indices.
                    int sIndex = Math.max(0, startIndex);
                    int eIndex = Math.max(0, endIndex);
                    record.setFromIndex(sIndex);
                    record.setToIndex(eIndex);
                }
            }
        }
    }
}
