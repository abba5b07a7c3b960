/*
 * Calls LoginActivity's signOutTarget for each item received, whatever the item's value, including
 * null.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;

final class LoginResultConsumer implements Consumer<Object> {
  private final LoginActivity activity;

  LoginResultConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object credentials) {
    LoginActivity activity = this.activity;
    activity.signOutTarget();
  }
}
