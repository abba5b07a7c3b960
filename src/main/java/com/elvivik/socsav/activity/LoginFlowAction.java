/*
 * When run, calls getMyProfile on LoginActivity's cartwheelApi field, which is read at run time,
 * so the activity must already be injected.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class LoginFlowAction implements Action {
  private final LoginActivity activity;

  LoginFlowAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cartwheelApi.getMyProfile();
  }
}
