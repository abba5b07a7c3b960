package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class LoginFinishAction implements Action {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static final LoginFinishAction INSTANCE = new LoginFinishAction();

  private LoginFinishAction() {
  }

  /**
   * Factory method to get the singleton instance of this class.
   */
  public static Action getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() throws Exception {
    LoginActivity.finishLogin();
  }
}
