/*
 * Click listener that makes its ListFullFragment load my offers again through loadMyOffers;
 * instances come only from create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class ListFullActionListener implements View.OnClickListener {
  private final ListFullFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.loadMyOffers();
  }

  private ListFullActionListener(ListFullFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ListFullFragment fragment) {
    return new ListFullActionListener(fragment);
  }
}
