/*
 * Holds the views of one offer row in the full list, together with the offer the adapter last
 * bound to it. The generated binding routes taps on the added-state view to onAddedStateClicked,
 * which hands the current offer to the remove listener.
 */
package com.elvivik.socsav.adapter.list_full;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.view.OfferAddedStateView;

public class ListFullOfferViewHolder extends RecyclerView.ViewHolder {
  private final ListFullAdapter.OfferRemoveListener removeListener;

  @BindView(R.id.offer_image) ImageView image;
  @BindView(R.id.offer_exclusive_text) TextView exclusive;
  @BindView(R.id.offer_title) TextView title;
  @BindView(R.id.offer_expiration) TextView expiration;
  @BindView(R.id.offer_value) TextView value;
  @BindView(R.id.offer_added_state) OfferAddedStateView addedState;

  /**
   * Set by ListFullAdapter on each bind, and null until the first bind.
   */
  Offer offer;

  public ListFullOfferViewHolder(View v, ListFullAdapter.OfferRemoveListener removeListener) {
    super(v);
    this.removeListener = removeListener;
    ButterKnife.bind(this, v);
  }

  @OnClick void onAddedStateClicked() {
    removeListener.onRemoveClicked(offer);
  }
}
