package com.elvivik.socsav.activity;

import com.elvivik.socsav.util.ProgressDialogHelper;

import io.reactivex.functions.Action;

/**
 * Runs when the retailer sign-out completes: closes the sign-out progress dialog and goes to the
 * login screen.
 */
final class SignOutSuccessConsumer implements Action {
  private final MainActivity activity;

  SignOutSuccessConsumer(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ProgressDialogHelper.dismiss();
    activity.redirectToLogin();
  }
}
