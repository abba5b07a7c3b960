package com.elvivik.socsav.activity;

import android.app.Activity;
import android.view.View;

/**
 * Click handler that closes ScanActivity and reports RESULT_CANCELED to the caller.
 */
final class ScanCancelClickListener implements View.OnClickListener {
  private final ScanActivity activity;

  private ScanCancelClickListener(ScanActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static View.OnClickListener create(ScanActivity activity) {
    return new ScanCancelClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    ScanActivity activity = this.activity;
    // The result must be set before finish() for the caller to receive it.
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
}
