/*
 * Sends MainActivity back to login through redirectToLogin for any throwable, ignoring the error's
 * type and message.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Consumer;

final class MainErrorConsumer implements Consumer<Throwable> {
  private final MainActivity activity;

  MainErrorConsumer(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable ex) {
    activity.redirectToLogin();
  }
}
