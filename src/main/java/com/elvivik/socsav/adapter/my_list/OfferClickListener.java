/*
 * A row click listener that reads the holder's current offer on each click and passes it to
 * onOfferClicked, so one listener serves every offer that holder shows.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;

final class OfferClickListener implements View.OnClickListener {
  private final MyListOfferViewHolder holder;
  private final OfferActionListener listener;

  private OfferClickListener(MyListOfferViewHolder holder, OfferActionListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    listener.onOfferClicked(holder.offer);
  }

  public static View.OnClickListener create(MyListOfferViewHolder holder,
      OfferActionListener listener) {
    return new OfferClickListener(holder, listener);
  }
}
