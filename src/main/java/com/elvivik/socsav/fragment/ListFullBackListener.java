/*
 * Click listener that forwards a tap to onBackPressed of the activity hosting its
 * ListFullFragment; create is the only way to build it.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class ListFullBackListener implements View.OnClickListener {
  private final ListFullFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.getActivity().onBackPressed();
  }

  private ListFullBackListener(ListFullFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ListFullFragment fragment) {
    return new ListFullBackListener(fragment);
  }
}
