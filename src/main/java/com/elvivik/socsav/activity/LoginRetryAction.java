/*
 * The action's run calls initEvents on LoginActivity's cartwheelApi, the same call that
 * LoginReloadAction makes.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class LoginRetryAction implements Action {
  private final LoginActivity activity;

  LoginRetryAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cartwheelApi.initEvents();
  }
}
