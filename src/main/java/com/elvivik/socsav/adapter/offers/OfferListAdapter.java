/*
 * Shows the items of an OfferListStore, where each item is either a loading placeholder or a
 * loaded offer, with an optional footer after the last item. The footer sits at index
 * items.items.size(), and getItemViewType and getItemId test for that index before reading the
 * store. Offers with state 333 are drawn as an empty Space. Toggle changes arrive as
 * OfferAddRemoveChange payloads.
 */
package com.elvivik.socsav.adapter.offers;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.Countable;
import com.elvivik.socsav.adapter.TypedViewHolder;
import com.elvivik.socsav.fragment.offers.OfferActionListener;

import java.util.List;

public final class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Countable {
  private final OfferActionListener listener;

  /**
   * Assigned by callers and read directly by getItemCount, so it must be set before the list first
   * asks for rows.
   */
  public OfferListStore items;
  private boolean footerVisible;

  public OfferListAdapter(OfferActionListener listener) {
    this.listener = listener;
    setHasStableIds(true);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case 1:
        View offerView = inflater.inflate(R.layout.turtlewax_offer_list_item, parent, false);
        viewHolder = new OfferListViewHolder(offerView, listener);
        break;
      case 3:
        // plain view with no layout params
        View space = new Space(parent.getContext());
        viewHolder = new TypedViewHolder<>(space);
        break;
      case 4:
        View loadingView = inflater.inflate(R.layout.offer_list_loading_offer, parent, false);
        viewHolder = new LoadingOfferViewHolder(loadingView);
        break;
      case 2:
        View footerView = inflater.inflate(R.layout.lazy_load_footer, parent, false);
        viewHolder = new TypedViewHolder<>(footerView);
        break;
      default:
        throw new IllegalArgumentException("Unknown item type " + viewType);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof OfferListViewHolder) {
      OfferListViewHolder offerHolder = (OfferListViewHolder)holder;
      // Only loaded offer rows are bound; placeholders, spaces and the footer keep their inflated
      // views.
      offerHolder.bind(items.getItem(position).offer);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    } else {
      for (Object payload : payloads) {
        if (payload instanceof OfferAddRemoveChange && holder instanceof OfferListViewHolder) {
          ((OfferListViewHolder)holder).applyChange((OfferAddRemoveChange) payload);
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    int rawCount = items.items.size();
    // The footer adds a row only when there are items, e.g. 10 items with the footer give 11 rows,
    // and 0 items give 0.
    return rawCount > 0 && footerVisible ? rawCount + 1 : rawCount;
  }

  @Override
  public int count() {
    // Counts store items only, without the footer.
    return items.items.size();
  }

  @Override
  public long getItemId(int position) {
    // The footer row has no id.
    if (position == items.items.size()) {
      return RecyclerView.NO_ID;
    }

    OfferListItem item = items.getItem(position);
    // Loaded offers use offerId, and placeholders use their position, so a placeholder's id
    // changes when it moves.
    return item.status == 1 ?
        item.offer.offerId :
        position;
  }

  // View types: 1 offer, 2 footer, 3 empty space (offer state 333), 4 loading placeholder
  @Override
  public int getItemViewType(int position) {
    int viewType;

    // The footer index is tested first, so getItem is never asked for a position past the last
    // item.
    if (position == items.items.size()) {
      viewType = 2;
    } else {
      OfferListItem item = items.getItem(position);
      // Status is tested before offer.state because placeholders are built with a null offer.
      if (item.status == 0) {
        viewType = 4;
      } else if (item.offer.state == 333) {
        viewType = 3;
      } else {
        viewType = 1;
      }
    }

    return viewType;
  }

  public void setFooterVisible(boolean visible) {
    // Returns early when nothing changes, so repeated calls post no notifications.
    if (footerVisible == visible) {
      return;
    }
    footerVisible = visible;
    // With no items the footer is not counted as a row, so there is no row change to post.
    if (items.items.isEmpty()) {
      return;
    }
    if (visible) {
      // The footer row goes at index items.items.size(), just after the last item.
      notifyItemInserted(items.items.size());
    } else {
      notifyItemRemoved(items.items.size());
    }
  }
}
