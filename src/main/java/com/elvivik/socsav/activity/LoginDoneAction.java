/*
 * Finishes a sign-in: it clears the in-progress flag, marks the sign-in as user-initiated, opens
 * MainActivity and then finishes LoginActivity.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class LoginDoneAction implements Action {
  private final LoginActivity activity;

  LoginDoneAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    LoginActivity activity = this.activity;
    activity.signInInProgress = false;
    activity.userInitiatedSignin = true;
    activity.openMainActivity();
    activity.finish();
  }
}
