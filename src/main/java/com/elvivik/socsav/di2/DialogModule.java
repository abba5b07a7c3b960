package com.elvivik.socsav.di2;

public final class DialogModule {
  public final android.support.v7.app.c_2 activity;

  /**
   * Stores the activity as given; null is not rejected here.
   */
  public DialogModule(final android.support.v7.app.c_2 activity) {
      this.activity = activity;
  }
}
