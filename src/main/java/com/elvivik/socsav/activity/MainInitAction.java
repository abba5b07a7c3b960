/*
 * The action's run calls getMyProfile on MainActivity's cartwheelService field, which is read at
 * run time, so injection must happen first.
 */
package com.elvivik.socsav.activity;

import io.reactivex.functions.Action;

final class MainInitAction implements Action {
  private final MainActivity activity;

  MainInitAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cartwheelService.getMyProfile();
  }
}
