/*
 * Lists a collection's offers below a header that shows the collection image and the sponsoring
 * brand's marketing text. Row n maps to offers.get(n - 1), and getItemCount, getItemId and
 * onBindViewHolder all apply this same offset. updateOfferState passes an OfferAddRemoveChange as
 * the payload, so only that row's add/remove toggle is redrawn.
 */
package com.elvivik.socsav.adapter.offers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.util.ImageUrls;
import com.elvivik.socsav.util.StringUtils;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferListDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Header at position 0, then one row per offer. Callers assign collection and offers directly.
 */
public final class CollectionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final OfferActionListener listener;
  /**
   * Null until a caller assigns it; while it is null, binding the header changes nothing.
   */
  public OfferListDetails collection;
  public List<Offer> offers;

  public CollectionDetailsAdapter(OfferActionListener listener) {
    this.listener = listener;
    offers = new ArrayList<>(0);
    // Stable ids come from getItemId: -1 for the header and offerId for each offer.
    setHasStableIds(true);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case 1:
        View header = inflater.inflate(R.layout.collection_header, parent, false);
        viewHolder = new CollectionHeaderHolder(header);
        break;
      case 2:
        final View itemRoot = inflater.inflate(R.layout.turtlewax_offer_list_item, parent, false);
        viewHolder = new OfferListViewHolder(itemRoot, listener);
        break;
      default:
        throw new IllegalArgumentException("Unknown item type " + viewType);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    switch (getItemViewType(position)) {
      case 1:
        // With no collection, the header holder keeps whatever it last showed.
        if (collection != null) {
          CollectionHeaderHolder headerHolder = (CollectionHeaderHolder) holder;
          // The image URL is requested at 963 by 460; an empty URL skips the Picasso load.
          String url = ImageUrls.buildSizedUrl(collection.imageRequest, 963, 460);
          if (!StringUtils.isEmpty(url)) {
            Picasso.with(headerHolder.heroImage.getContext()).load(url).into(headerHolder.heroImage, null);
          }
          headerHolder.heroImage.setContentDescription(collection.name + " image");
          // The description is hidden when the marketing text is empty and shown otherwise; both
          // cases are set because holders are recycled.
          if (!StringUtils.isEmpty(collection.sponsoringBrand.marketingText)) {
            headerHolder.description.setVisibility(View.VISIBLE);
            headerHolder.description.setText(collection.sponsoringBrand.marketingText);
          } else {
            headerHolder.description.setVisibility(View.GONE);
          }
        }
        break;
      case 2:
        OfferListViewHolder offerHolder = (OfferListViewHolder) holder;
        // The index is one less to skip the header, e.g. row 3 binds offers.get(2).
        offerHolder.bind(offers.get(position - 1));
        break;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // With no payload this falls back to the full bind; otherwise it applies only
    // OfferAddRemoveChange payloads on offer rows, ignores any others and skips the full rebind.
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

  /**
   * Rebinds only the add/remove state of the offer row at the given adapter position.
   */
  public void updateOfferState(int position, OfferAddRemoveChange change) {
    // The change object reaches the payload overload of onBindViewHolder; RecyclerView may deliver
    // several payloads together in one list.
    notifyItemChanged(position, change);
  }

  // View types: 1 header, 2 offer
  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 1 : 2;
  }

  @Override
  public int getItemCount() {
    // One extra row for the header, so there is always at least one row.
    return offers.size() + 1;
  }

  @Override
  public long getItemId(int position) {
    return position == 0 ? -1 : offers.get(position - 1).offerId;
  }

  public static class CollectionHeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.collection_hero_image)
    ImageView heroImage;

    @BindView(R.id.collection_description)
    TextView description;

    public CollectionHeaderHolder(View itemView) {
      super(itemView);
      // Fills heroImage and description from the row view.
      ButterKnife.bind(this, itemView);
    }
  }
}
