/*
 * Fills a header row with two counts: the saved offer total as a plural string, and the open spot
 * count, which is hidden when it is zero or less.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

public class MyListHeaderViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.offer_count) TextView offerCountView;
  @BindView(R.id.open_spot_count) TextView openSpotsView;

  public MyListHeaderViewHolder(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }

  public final void bindCounts(int offerCount, int openSpots) {
    Context c = offerCountView.getContext();
    String offerCountText = c.getResources().getQuantityString(
        R.plurals.my_list_saved_offers, offerCount, offerCount);
    String openSpotsText = c.getString(R.string.my_list_open_spots, openSpots);
    offerCountView.setText(offerCountText);

    // The text is set before the view is shown, so a recycled holder never shows a stale count;
    // with 0 or fewer spots the view is removed from the layout.
    if (openSpots > 0) {
      openSpotsView.setText(openSpotsText);
      openSpotsView.setVisibility(View.VISIBLE);
    } else {
      openSpotsView.setVisibility(View.GONE);
    }
  }
}
