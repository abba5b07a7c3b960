package com.elvivik.socsav.adapter.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a loading row's view and binds no data.
 */
public class LoadingOfferViewHolder extends RecyclerView.ViewHolder {
  public LoadingOfferViewHolder(View itemView) {
    super(itemView);
  }
}
