/*
 * Wraps a call to the behavior's settleToState for one view and target state, so the call can be
 * posted to run later on the view.
 */
package com.elvivik.socsav.view.behavior;

import com.elvivik.socsav.view.StoreInfoView;

final class SettleRunnable implements Runnable {
  private final StoreInfoViewBehavior behavior;
  private final StoreInfoView view;
  private final int state;

  private SettleRunnable(StoreInfoViewBehavior behavior, StoreInfoView view, int state) {
    this.behavior = behavior;
    this.view = view;
    this.state = state;
  }

  public static Runnable create(StoreInfoViewBehavior behavior, StoreInfoView view, int state) {
    return new SettleRunnable(behavior, view, state);
  }

  @Override
  public void run() {
    // settleToState throws for any state other than collapsed or expanded, so create must receive
    // one of those two.
    behavior.settleToState(view, state);
  }
}
