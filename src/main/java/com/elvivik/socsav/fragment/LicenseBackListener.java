/*
 * Click listener that makes a tap act as a back press on the activity hosting its LicenseFragment;
 * create is the only way to build one.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class LicenseBackListener implements View.OnClickListener {
  private final LicenseFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.getActivity().onBackPressed();
  }

  private LicenseBackListener(LicenseFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LicenseFragment fragment) {
    return new LicenseBackListener(fragment);
  }
}
