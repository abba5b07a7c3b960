/*
 * Tells SwipeDragHelper how rows of the offers list may be touched. Only MyListOfferViewHolder
 * rows can be dragged up or down or swiped left; other holders get no movement flags and fall back
 * to the base callback for selection and drawing. Drag steps are both decided and performed by the
 * ItemMoveListener, and finished swipes go to the ItemSwipeListener as adapter positions;
 * MyListFragment passes itself as both. For offer rows, drawing shifts the row's container through
 * applySwipeOffset, and selecting and clearing turn the background actions on and off.
 */
package com.elvivik.socsav.fragment.list;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.my_list.MyListOfferViewHolder;
import com.elvivik.socsav.view.recyclerview.touch.ItemMoveListener;
import com.elvivik.socsav.view.recyclerview.touch.ItemSwipeListener;
import com.elvivik.socsav.view.recyclerview.touch.SwipeDragHelper;

public final class MyListSwipeCallback extends SwipeDragHelper.ItemTouchCallback {
    private ItemMoveListener moveListener;
    private ItemSwipeListener swipeListener;

    public MyListSwipeCallback(ItemMoveListener moveListener, ItemSwipeListener swipeListener) {
        super();
        this.moveListener = moveListener;
        this.swipeListener = swipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView.ViewHolder holder) {
        // Non-offer holders get zero flags, so they can be neither dragged nor swiped.
        if (holder instanceof MyListOfferViewHolder) {
            final int dragFlags = SwipeDragHelper.UP | SwipeDragHelper.DOWN;
            final int swipeFlags = SwipeDragHelper.LEFT;
            return makeFlags(dragFlags, swipeFlags);
        } else {
            return makeFlags(0, 0);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled(RecyclerView.ViewHolder holder) {
        return holder instanceof MyListOfferViewHolder;
    }

    @Override
    public int getSwipeDeletePoint(RecyclerView.ViewHolder holder) {
        // Read from dimension resources on each call, so the value is in pixels for the row's own
        // context.
        final Context context = holder.itemView.getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.my_list_offer_swipe_delete_point);
    }

    @Override
    public int getStickyPoint(RecyclerView.ViewHolder holder) {
        final Context context = holder.itemView.getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.my_list_offer_sticky_point);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public float getSwipeThreshold(float defaultThreshold) {
        return Float.MAX_VALUE;
    }

    @Override
    public boolean canMoveItems(RecyclerView.ViewHolder fromVh, RecyclerView.ViewHolder toVh) {
        // When onItemMove returns true it has already swapped the offers and moved the adapter
        // row, so this check has that side effect. A null listener forbids every move.
        return moveListener != null && moveListener.onItemMove(fromVh.getAdapterPosition(), toVh.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder vh) {
        // With no listener, a finished swipe removes nothing.
        if (swipeListener != null) {
            swipeListener.onItemSwiped(vh.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
        if (vh instanceof MyListOfferViewHolder) {
            final MyListOfferViewHolder offerVh = (MyListOfferViewHolder) vh;

            // State 2 only resets the background, while state 1 also shows the background actions;
            // the fragment's peek hint selects with state 1. In every state, the container then
            // gets the UI_UTIL selected treatment.
            if (actionState == 2) {
                offerVh.resetBackground();
            }

            if (actionState == 1) {
                offerVh.resetBackground();
                offerVh.setBackgroundActionsVisible(true);
            }

            final View foreground = offerVh.container;
            SwipeDragHelper.ItemTouchCallback.UI_UTIL.onSelected(foreground);
        } else {
            super.onSelectedChanged(vh, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
        // Undoes onSelectedChanged and onChildDraw: clears the container background, hides the
        // actions, resets the UI_UTIL state and moves the row back to offset 0.
        if (vh instanceof MyListOfferViewHolder) {
            final MyListOfferViewHolder offerVh = (MyListOfferViewHolder) vh;
            final View foreground = offerVh.container;

            foreground.setBackground(null);
            offerVh.setBackgroundActionsVisible(false);

            SwipeDragHelper.ItemTouchCallback.UI_UTIL.clearView(foreground);
            offerVh.applySwipeOffset(0);
        } else {
            super.clearView(recyclerView, vh);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {

        // In action states 1 and 3, offer rows apply the dX offset themselves instead of using the
        // default drawing. onChildDrawOver applies the same offset, so both passes leave the row
        // at dX.
        if (viewHolder instanceof MyListOfferViewHolder
                && (actionState == 1
                    || actionState == 3)) {

            final MyListOfferViewHolder offerVh = (MyListOfferViewHolder) viewHolder;
            offerVh.applySwipeOffset(dX);
        } else {
            super.onChildDraw(c, parent, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof MyListOfferViewHolder
                && (actionState == 1
                    || actionState == 3)) {

            final MyListOfferViewHolder offerVh = (MyListOfferViewHolder) viewHolder;
            offerVh.applySwipeOffset(dX);
        } else {
            super.onChildDrawOver(c, parent, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
