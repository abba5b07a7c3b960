/*
 * Click handler that sets the adapter's expired count to zero, which removes the expired row when
 * it is shown.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;

final class ExpiredResetListener implements View.OnClickListener {
  private final MyListAdapter adapter;

  public static View.OnClickListener create(MyListAdapter adapter) {
    return new ExpiredResetListener(adapter);
  }

  private ExpiredResetListener(MyListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.setExpiredCount(0);
  }
}
