/*
 * Calls initEvents on LoginActivity's cartwheelApi for each item it receives. The item's value has
 * no effect on the call.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;

final class LoginReloadConsumer implements Consumer<Object> {
  private final LoginActivity activity;

  LoginReloadConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object tokenState) {
    LoginActivity activity = this.activity;
    activity.cartwheelApi.initEvents();
  }
}
