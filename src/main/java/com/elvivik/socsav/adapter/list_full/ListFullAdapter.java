/*
 * Feeds a RecyclerView with one header row followed either by one row per offer or, while loading,
 * by a single footer row. Position 0 is always the header, and offer rows map to list index
 * position - 1. setOffers and setLoading change the shared offers list and displayState, and both
 * call notifyDataSetChanged so that count, view types and ids are recomputed together. Stable ids
 * come from each offer's offerId, with the negative constants ID_HEADER and ID_FOOTER used for the
 * other two rows. Remove taps on offer rows go to the OfferRemoveListener given at construction.
 */
package com.elvivik.socsav.adapter.list_full;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.TypedViewHolder;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.ImageUrls;
import com.elvivik.socsav.util.OfferFormatter;

import java.util.ArrayList;
import java.util.List;

public final class ListFullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_HEADER = 1;
  private static final int VIEW_TYPE_OFFER = 2;
  private static final int VIEW_TYPE_FOOTER = 3;

  /**
   * These negative ids keep the header and footer distinct from offer rows as long as no offer has
   * an offerId of -1 or -2.
   */
  private static final int ID_HEADER = -1;
  private static final int ID_FOOTER = -2;
  /**
   * In the LOADED state the offers are shown; in the LOADING state they are replaced by one footer
   * row, even if the offers list is not empty.
   */
  private static final int DISPLAY_STATE_LOADED = 1;
  private static final int DISPLAY_STATE_LOADING = 2;

  private final OfferRemoveListener removeListener;
  private List<Offer> offers;
  private int displayState;

  public ListFullAdapter(OfferRemoveListener removeListener) {
    this.removeListener = removeListener;
    // getItemId supplies the ids, so RecyclerView can match rows across notifyDataSetChanged
    // calls.
    setHasStableIds(true);
    // Starting with an empty list lets the adapter show just the header before setOffers is ever
    // called.
    offers = new ArrayList<>(0);
    displayState = DISPLAY_STATE_LOADED;
  }

  public final void setOffers(List<Offer> offers) {
    // The list is kept by reference, and a null list would make getItemCount throw while in the
    // loaded state.
    this.offers = offers;
    notifyDataSetChanged();
  }

  public final void setLoading(boolean loading) {
    if (loading) {
      displayState = DISPLAY_STATE_LOADING;
    } else {
      displayState = DISPLAY_STATE_LOADED;
    }
    // A full refresh is needed because the row count switches between 2 and 1 + offers.size().
    notifyDataSetChanged();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case VIEW_TYPE_HEADER:
        View header = inflater.inflate(R.layout.list_full_header, parent, false);
        holder = new HeaderViewHolder(header);
        break;
      case VIEW_TYPE_OFFER:
        View offer = inflater.inflate(R.layout.list_full_offer_item, parent, false);
        holder = new ListFullOfferViewHolder(offer, removeListener);
        break;
      case VIEW_TYPE_FOOTER:
        View footer = inflater.inflate(R.layout.lazy_load_footer, parent, false);
        holder = new TypedViewHolder<>(footer);
        break;
      // Only the three types returned by getItemViewType can reach this point.
      default:
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }
    return holder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The row is chosen by holder class; footer holders match neither branch and are left unbound.
    if (holder instanceof HeaderViewHolder) {
      HeaderViewHolder vh = (HeaderViewHolder) holder;
      int offerCount = offers.size();
      Resources res = vh.itemView.getContext().getResources();
      // The count both selects the plural form and fills in its format argument.
      vh.offerCount.setText(res.getQuantityString(
          R.plurals.my_list_saved_offers, offerCount, offerCount));
    } else if (holder instanceof ListFullOfferViewHolder) {
      // Subtract one for the header, so position 1 shows offers.get(0).
      Offer offer = offers.get(position - 1);
      ListFullOfferViewHolder offerHolder = (ListFullOfferViewHolder) holder;
      // Stored so that the holder's remove tap reports the offer shown in this row.
      offerHolder.offer = offer;

      Context context = offerHolder.title.getContext();

      offerHolder.title.setText(org.apache.commons.lang3.text.WordUtils.capitalize(offer.title));
      offerHolder.expiration.setText(offer.getShortExpirationDateString());
      offerHolder.expiration.setContentDescription(offerHolder.expiration.getContext()
          .getString(R.string.my_list_offer_expiration_accessibility,
              offer.getShortExpirationDateString()));
      offerHolder.value.setText(OfferFormatter.formatDiscount(offerHolder.value.getContext(),
          offer.discount.value, offer.discount.type));

      // Visibility is set in both branches because holders are recycled between personalized and
      // other offers.
      if (offer.personalized) {
        offerHolder.exclusive.setVisibility(View.VISIBLE);
      } else {
        offerHolder.exclusive.setVisibility(View.GONE);
      }

      String imgUrl = ImageUrls.getImageUrl(offer.imageRequest);
      // The placeholder shows until the image arrives; noFade makes the loaded image appear at
      // once, and the null callback means no completion is observed.
      Picasso.with(offerHolder.image.getContext())
          .load(imgUrl)
          .placeholder(R.drawable.offer_image_placeholder)
          .noFade()
          .into(offerHolder.image, null);

      // Every row here is an offer that is already in the list, so its state view always shows
      // "added", and tapping it asks for removal.
      offerHolder.addedState.setAdded(true);
      offerHolder.addedState.setContentDescription(context
          .getString(R.string.offer_remove_accessibility, offer.title));
    }
  }

  @Override
  public final int getItemCount() {
    // For example, loaded with 3 offers gives 4 rows; loading always gives 2 rows (header and
    // footer), whatever the size of offers.
    return (displayState == DISPLAY_STATE_LOADED) ? 1 + offers.size() : 2;
  }

  @Override
  public final int getItemViewType(int position) {
    if (position == 0) {
      return VIEW_TYPE_HEADER;
    } else if (displayState == DISPLAY_STATE_LOADED) {
      return VIEW_TYPE_OFFER;
    } else {
      return VIEW_TYPE_FOOTER;
    }
  }

  @Override
  public final long getItemId(int position) {
    if (position == 0) return ID_HEADER;
    // For example, position 2 while loaded returns offers.get(1).offerId.
    return displayState == DISPLAY_STATE_LOADED ? offers.get(position - 1).offerId : ID_FOOTER;
  }

  /**
   * offerCount is filled through ButterKnife.bind by the generated header binding.
   */
  protected static final class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.offer_count) TextView offerCount;

    public HeaderViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }

  /**
   * Implemented by the owner of the list to remove the offer whose state view was tapped.
   */
  public interface OfferRemoveListener {
    void onRemoveClicked(Offer offer);
  }
}
