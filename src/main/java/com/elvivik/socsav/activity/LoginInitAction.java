/*
 * The action's run calls getMyProfile on LoginActivity's cartwheelApi, which is read at run time
 * rather than at construction.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class LoginInitAction implements Action {
  private final LoginActivity activity;

  LoginInitAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cartwheelApi.getMyProfile();
  }
}
