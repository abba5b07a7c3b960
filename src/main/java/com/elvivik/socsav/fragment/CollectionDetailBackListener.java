/*
 * Click listener that treats a tap as a back press on the activity hosting its
 * CollectionDetailFragment; create is the only way to build one.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class CollectionDetailBackListener implements View.OnClickListener {
  private final CollectionDetailFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.getActivity().onBackPressed();
  }

  private CollectionDetailBackListener(CollectionDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CollectionDetailFragment fragment) {
    return new CollectionDetailBackListener(fragment);
  }
}
