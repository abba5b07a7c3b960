package com.elvivik.socsav.activity;

import com.elvivik.socsav.util.ProgressDialogHelper;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Runs when the retailer sign-out fails: the error is logged, and the user still leaves for the
 * login screen, where redirectToLogin clears the local session.
 */
final class SignOutErrorConsumer implements Consumer<Throwable> {
  private final MainActivity activity;

  SignOutErrorConsumer(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable e) {
    Timber.e(e, "Sign out failed");
    ProgressDialogHelper.dismiss();
    activity.redirectToLogin();
  }
}
