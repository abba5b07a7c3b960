/*
 * Callbacks for a tapped offer, and for a deleted offer together with its adapter position.
 */
package com.elvivik.socsav.adapter.my_list;

import com.elvivik.socsav.model.Offer;

public interface OfferActionListener {
  void onOfferClicked(Offer offer);

  void onOfferDeleted(Offer offer, int posi);
}
