package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class LoginDismissAction implements Action {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static final LoginDismissAction INSTANCE = new LoginDismissAction();

  private LoginDismissAction() {
  }

  /**
   * Factory method to get the singleton instance of this class.
   */
  public static Action getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() throws Exception {
    LoginActivity.dismissLogin();
  }
}
