/*
 * Click listener that forwards a tap to onBackPressed of the activity hosting its
 * HelpCenterFragment; it is built only through create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class HelpCenterBackListener implements View.OnClickListener {
  private final HelpCenterFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.getActivity().onBackPressed();
  }

  private HelpCenterBackListener(HelpCenterFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HelpCenterFragment fragment) {
    return new HelpCenterBackListener(fragment);
  }
}
