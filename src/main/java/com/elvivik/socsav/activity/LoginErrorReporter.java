package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;

final class LoginErrorReporter implements Consumer<Throwable> {
  /**
   * Stateless shared instance; errors go to the static LoginActivity.reportLoginError.
   */
  private static final LoginErrorReporter INSTANCE = new LoginErrorReporter();

  private LoginErrorReporter() {
  }

  /**
   * Factory method to get the singleton instance of this class.
   */
  public static Consumer<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable e) throws Exception {
    LoginActivity.reportLoginError(e);
  }
}
