/*
 * Feeds a RecyclerView from a list of offers through a five-value state that decides which rows
 * exist. LOADING and ERROR show one placeholder row. EMPTY shows a header and an empty row.
 * POPULATED shows the header and then one row per offer, and POPULATED_WITH_EXPIRED adds an
 * expired-count row at position 1. getItemCount, getItemViewType, getItemId and toOfferPosition
 * all switch on the same state, so they must agree on how many rows come before the first offer.
 * setOffers picks the state from the list size and expiredCount and redraws everything, while
 * setExpiredCount and the item methods post single-row changes.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.Countable;
import com.elvivik.socsav.util.ImageUrls;
import com.elvivik.socsav.util.OfferFormatter;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Countable {
  public enum State {LOADING, EMPTY, ERROR, POPULATED, POPULATED_WITH_EXPIRED}

  /**
   * Held by reference: setOffers stores the caller's list, and removeItem, moveItem and insertItem
   * rely on the caller having already edited it.
   */
  private List<Offer> offers;
  private OfferActionListener listener;
  private UserMetaData userMetaData;

  /**
   * The number shown in the expired row; a positive value is what brings that row into the
   * populated states.
   */
  private int expiredCount;

  /**
   * Public and writable; a direct assignment skips the notification that setState posts.
   */
  public MyListAdapter.State state;

  public MyListAdapter(MyListAdapter.State initialState, OfferActionListener listener) {
    state = initialState;
    offers = new ArrayList<>(0);
    this.listener = listener;

    // Stable ids need a fixed id per row: the fixed rows use -1 and -2, and offer rows use their
    // offerId.
    setHasStableIds(true);
  }

  public void setOffers(List<Offer> newOffers) {
    com.crash.report.CrashReporter.log(String.format(Locale.US, "MyList: Setting offers. Size %d",
        newOffers.size()));

    // The expired count set earlier decides the state here, e.g. count 3 and then 5 offers gives
    // POPULATED_WITH_EXPIRED with 7 rows.
    offers = newOffers;
    // An empty list always shows EMPTY, even when expiredCount is positive.
    if (offers.isEmpty()) {
      setState(State.EMPTY);
    } else if (expiredCount > 0) {
      setState(State.POPULATED_WITH_EXPIRED);
    } else {
      setState(State.POPULATED);
    }
  }

  public void setExpiredCount(int expiredCount) {
    com.crash.report.CrashReporter.log(String.format(Locale.US, "MyList: Setting expired count. Count %d", expiredCount));

    this.expiredCount = expiredCount;
    // Only the populated states change rows here; in LOADING, EMPTY or ERROR the count is just
    // stored and takes effect on the next setOffers.
    if (expiredCount > 0 && state == State.POPULATED_WITH_EXPIRED) {
      com.crash.report.CrashReporter.log("MyList: notify expired count changed");
      // Row 1 already is the expired row, so it is only rebound to show the new count.
      notifyItemChanged(1);
    } else if (expiredCount > 0 && state == State.POPULATED) {
      com.crash.report.CrashReporter.log("MyList: setting state to pop+expired due to expired count change");
      // The state changes before the notification so the adapter already reports the new layout,
      // e.g. 4 offers go from 5 rows to 6, with offers now starting at row 2.
      state = State.POPULATED_WITH_EXPIRED;
      notifyItemInserted(1);
    } else if (expiredCount <= 0 && state == State.POPULATED_WITH_EXPIRED) {
      com.crash.report.CrashReporter.log("MyList: setting state to populated due to expired count change");
      // Dropping the expired row at 1 shifts every offer row up by one.
      state = State.POPULATED;
      notifyItemRemoved(1);
    }
  }

  /**
   * The header is at position 0 in EMPTY, POPULATED and POPULATED_WITH_EXPIRED and is rebound here
   * in those states; LOADING and ERROR have no header and pick the data up on a later bind.
   */
  public void setUserMetaData(UserMetaData userMetaData) {
    com.crash.report.CrashReporter.log("MyList: setting user meta data");

    this.userMetaData = userMetaData;
    if (state == State.EMPTY || state == State.POPULATED || state == State.POPULATED_WITH_EXPIRED) {
      com.crash.report.CrashReporter.log("MyList: user meta data item changed");
      notifyItemChanged(0);
    }
  }

  public void setState(MyListAdapter.State newState) {
    com.crash.report.CrashReporter.log(String.format(Locale.US, "MyList: setting state. new %s, old %s", newState, state));
    state = newState;
    // Full redraw, since a state switch can change every row's type and the row count.
    notifyDataSetChanged();
  }

  /**
   * The offers list is shared with the caller, who has already moved the offer; only the rows
   * are told. Both positions are adapter positions.
   */
  public void moveItem(int fromPosition, int toPosition) {
    notifyItemMoved(fromPosition, toPosition);
  }

  /**
   * The caller has already removed the offer from the shared list. Removing the last offer shows
   * the empty state, as setOffers does.
   */
  public void removeItem(int adapterPosition) {
    // Reached after the caller shrank the list; EMPTY has two rows while POPULATED with no offers
    // would report one, so a full redraw replaces a single removal.
    if (offers.isEmpty()) {
      setState(State.EMPTY);
    } else {
      notifyItemRemoved(adapterPosition);
    }
  }

  /**
   * Rebinds the row at the given adapter position, for example to bring back a row swiped away.
   */
  public void refreshItem(int adapterPosition) {
    notifyItemChanged(adapterPosition);
  }

  /**
   * The caller has already put the offer back into the shared list at offerPosition, an index
   * into the offers, not an adapter position. toOfferPosition(0) is minus the number of rows
   * before the first offer.
   */
  public void insertItem(int offerPosition) {
    // E.g. in POPULATED_WITH_EXPIRED toOfferPosition(0) is -2, so offer index 3 becomes adapter
    // row 5.
    notifyItemInserted(offerPosition - toOfferPosition(0));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // These type numbers must match getItemViewType; an unknown type throws instead of returning
    // no holder.
    switch (viewType) {
      case 1:
        View loadingView = inflater.inflate(R.layout.list_item_loading, parent, false);
        viewHolder = new LoadingPlaceholderViewHolder(loadingView);
        break;
      case 2:
        View emptyView = inflater.inflate(R.layout.my_list_empty_item, parent, false);
        viewHolder = new SpacerViewHolder(emptyView);
        break;
      case 3:
        View emptyError = inflater.inflate(R.layout.my_list_error_item, parent, false);
        viewHolder = new EmptyStateViewHolder(emptyError);
        break;
      case 4:
        View header = inflater.inflate(R.layout.my_list_header, parent, false);
        viewHolder = new MyListHeaderViewHolder(header);
        break;
      case 5:
        View listItem = inflater.inflate(R.layout.my_list_offer_item, parent, false);
        viewHolder = new MyListOfferViewHolder(listItem, listener);
        break;
      case 6:
        View expiredItem = inflater.inflate(R.layout.my_list_expired_row, parent, false);
        viewHolder = new ExpiredViewHolder(expiredItem);
        break;
      default:
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Holders are told apart by class; loading, empty and error holders get nothing bound here.
    if (viewHolder instanceof MyListHeaderViewHolder) {
      MyListHeaderViewHolder headerHolder = (MyListHeaderViewHolder)viewHolder;
      if (userMetaData != null) {
        // The slot counts come as strings and are parsed, so a non-numeric value throws
        // NumberFormatException; total 10 and filled 4 bind 4 and 6.
        int total = Integer.parseInt(userMetaData.totalEarnedSlots);
        int filled = Integer.parseInt(userMetaData.totalFilledSlots);
        headerHolder.bindCounts(filled, total - filled);
      } else {
        // Before metadata arrives the header shows zeros; setUserMetaData rebinds it later.
        headerHolder.bindCounts(0, 0);
      }
    } else if (viewHolder instanceof MyListOfferViewHolder) {
      MyListOfferViewHolder offerHolder = (MyListOfferViewHolder)viewHolder;
      // toOfferPosition skips the header and, in POPULATED_WITH_EXPIRED, the expired row.
      Offer offer = offers.get(toOfferPosition(position));
      offerHolder.offer = offer;
      offerHolder.title.setText(org.apache.commons.lang3.text.WordUtils.capitalize(offer.title));
      offerHolder.subtitle.setText(offer.subtitle);
      offerHolder.expiration.setText(offer.getShortExpirationDateString());
      offerHolder.expiration
          .setContentDescription(offerHolder.expiration.getContext()
              .getString(R.string.my_list_offer_expiration_accessibility,
                  offer.getShortExpirationDateString()));

      offerHolder.value
          .setText(OfferFormatter.formatDiscount(offerHolder.value.getContext(), offer.discount.value,
              offer.discount.type));

      // Both branches set visibility because a recycled holder keeps the value from its last
      // offer.
      if (offer.personalized) {
        offerHolder.exclusive.setVisibility(View.VISIBLE);
      } else {
        offerHolder.exclusive.setVisibility(View.GONE);
      }

      // Picasso shows the placeholder drawable until the image loads, with no fade-in animation.
      String url = ImageUrls.getImageUrl(offer.imageRequest);
      Picasso.with(offerHolder.image.getContext())
          .load(url)
          .placeholder(R.drawable.offer_image_placeholder)
          .noFade()
          .into(offerHolder.image, null);
    } else if (viewHolder instanceof ExpiredViewHolder) {
      ExpiredViewHolder expiredHolder = (ExpiredViewHolder)viewHolder;
      int count = expiredCount;
      Context context = expiredHolder.itemView.getContext();
      // The count part passes count twice, once to choose the plural form and once as its format
      // argument; the second part only chooses a form.
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // First part (with the count) is bold, second part is plain text
      String countText = context.getResources()
          .getQuantityString(R.plurals.my_list_expired_text_part_1, count, count);
      builder.append(countText);
      // EXCLUSIVE_EXCLUSIVE keeps the text appended after the span's end from taking on the bold
      // style.
      builder.setSpan(new StyleSpan(Typeface.BOLD), 0, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(" ");
      builder.append(context.getResources().getQuantityString(R.plurals.my_list_expired_text_part_2, count));
      expiredHolder.expiredText.setText(builder);
      // A new listener is attached on each bind; its click calls setExpiredCount(0), which removes
      // this row.
      View.OnClickListener closeListener = ExpiredResetListener.create(this);
      expiredHolder.closeButton.setOnClickListener(closeListener);
    }
  }

  @Override
  public int getItemCount() {
    int itemCount;
    // For example, 3 offers give 4 rows in POPULATED and 5 in POPULATED_WITH_EXPIRED.
    switch (state) {
      case LOADING:
      case ERROR:
        itemCount = 1;
        break;
      case EMPTY:
        itemCount = 2;      // 1 header + 1 empty item
        break;
      case POPULATED:
        itemCount = offers.size() + 1; // 1 for the header
        break;
      case POPULATED_WITH_EXPIRED:
        itemCount = offers.size() + 2; // 1 for the header, 1 for the expiration row
        break;
      default:
        itemCount = 0;
    }
    return itemCount;
  }

  @Override
  public int count() {
    int size;
    // Offers are counted only in the populated states; every other state reports 1.
    switch (state) {
      case POPULATED:
      case POPULATED_WITH_EXPIRED:
        size = offers.size();
        break;
      case EMPTY:
      case LOADING:
      case ERROR:
      default:
        size = 1;
        break;
    }

    return size;
  }

  // View types: 1 loading, 2 empty item, 3 error, 4 header, 5 offer, 6 expired row
  @Override
  public int getItemViewType(int position) {
    int itemViewType;
    switch (state) {
      case LOADING:
        itemViewType = 1;
        break;
      case EMPTY:
        itemViewType = position == 0 ? 4 : 2;
        break;
      case ERROR:
        itemViewType = 3;
        break;
      case POPULATED:
        itemViewType = position == 0 ? 4 : 5;
        break;
      case POPULATED_WITH_EXPIRED:
        // Row 0 is the header, row 1 the expired row, and rows from 2 on are offers.
        itemViewType = position == 0
            ? 4
            : position == 1 ? 6 : 5;
        break;
      default:
        itemViewType = 0;
        break;
    }

    return itemViewType;
  }

  @Override
  public long getItemId(int position) {
    long id;
    switch (state) {
      case LOADING:
      case EMPTY:
      case ERROR:
        // The single row of LOADING or ERROR and the header of EMPTY get -1; the second EMPTY row
        // gets -2.
        id = state == State.EMPTY && position == 1 ? -2 : -1;
        break;
      case POPULATED:
        id = position == 0 ? -1 : offers.get(toOfferPosition(position)).offerId;
        break;
      case POPULATED_WITH_EXPIRED:
        // Header -1, expired row -2, and each offer row its offerId.
        id = position == 0 ? -1 : position == 1 ? -2 : offers.get(toOfferPosition(position)).offerId;
        break;
      default:
        id = Integer.MIN_VALUE;
    }
    return id;
  }

  /**
   * Subtracts the rows before the first offer and returns other states unchanged, e.g. adapter row
   * 4 is offer 3 in POPULATED and offer 2 in POPULATED_WITH_EXPIRED.
   */
  public int toOfferPosition(int adapterPosition) {
    if (state == MyListAdapter.State.POPULATED) {
      return adapterPosition - 1;
    } else if (state == MyListAdapter.State.POPULATED_WITH_EXPIRED) {
      return adapterPosition - 2;
    } else {
      return adapterPosition;
    }
  }
}
