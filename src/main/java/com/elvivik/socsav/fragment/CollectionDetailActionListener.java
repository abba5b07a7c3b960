/*
 * Click listener that makes its CollectionDetailFragment run loadCollection again; it is built
 * only through create, because the constructor is private.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class CollectionDetailActionListener implements View.OnClickListener {
  private final CollectionDetailFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.loadCollection();
  }

  private CollectionDetailActionListener(CollectionDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CollectionDetailFragment fragment) {
    return new CollectionDetailActionListener(fragment);
  }
}
