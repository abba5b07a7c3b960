/*
 * Ignores the throwable it receives and calls initEvents on LoginActivity's cartwheelApi. The
 * field is read when accept runs, so injection must come first.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;

final class LoginRefreshConsumer implements Consumer<Throwable> {
  private final LoginActivity activity;

  LoginRefreshConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable error) {
    LoginActivity activity = this.activity;
    activity.cartwheelApi.initEvents();
  }
}
