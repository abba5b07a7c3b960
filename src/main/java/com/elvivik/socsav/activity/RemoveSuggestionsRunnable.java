/*
 * Marks a scan as in progress on ScanActivity and removes the fragment tagged "suggestions" if one
 * is attached.
 */
package com.elvivik.socsav.activity;

import android.support.v4.app.FragmentManager;

import com.elvivik.socsav.fragment.ScanSuggestionsFragment;

final class RemoveSuggestionsRunnable implements Runnable {
  private final ScanActivity activity;

  private RemoveSuggestionsRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static Runnable create(ScanActivity activity) {
    return new RemoveSuggestionsRunnable(activity);
  }

  @Override
  public void run() {
    ScanActivity activity = this.activity;
    // The flag is set even when no suggestions fragment exists.
    activity.scanInProgress = true;
    ScanSuggestionsFragment suggestions = ((ScanSuggestionsFragment)activity.getSupportFragmentManager().findFragmentByTag("suggestions"));
    if (suggestions != null) {
      FragmentManager fm = activity.getSupportFragmentManager();
      fm.beginTransaction().remove(suggestions).commit();
      // commit only schedules the removal. Executing pending transactions right away makes it take
      // effect before run returns.
      fm.executePendingTransactions();
    }
  }
}
