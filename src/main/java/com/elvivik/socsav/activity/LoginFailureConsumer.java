/*
 * On an error, it logs with Timber, calls LoginActivity's signOutTarget, dismisses the progress
 * dialog and then shows the account setup fragment, in that order.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;
import com.elvivik.socsav.util.ProgressDialogHelper;

final class LoginFailureConsumer implements Consumer<Throwable> {
  private final LoginActivity activity;

  LoginFailureConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable ex) {
    LoginActivity activity = this.activity;
    timber.log.Timber.e(ex);
    activity.signOutTarget();
    ProgressDialogHelper.dismiss();
    activity.showAccountSetupFragment();
  }
}
