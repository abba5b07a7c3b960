/*
 * Handles a sign-in error by clearing LoginActivity's in-progress flag, logging the throwable
 * through Timber and dismissing the shared progress dialog.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;
import com.elvivik.socsav.util.ProgressDialogHelper;

final class LoginErrorConsumer implements Consumer<Throwable> {
  private final LoginActivity activity;

  LoginErrorConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable error) {
    LoginActivity activity = this.activity;
    activity.signInInProgress = false;
    timber.log.Timber.e(error);
    ProgressDialogHelper.dismiss();
  }
}
