package com.elvivik.socsav.view;

import android.app.Activity;

/**
 * Just passes through to {@link Activity#setContentView(int)}.
 */
final class ActivityContentSetter implements ContentSetter {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static final ActivityContentSetter INSTANCE = new ActivityContentSetter();

  private ActivityContentSetter() {
    // No instances
  }

  public static ContentSetter getInstance() {
    // Don't need to return a new instance each time
    return INSTANCE;
  }

  @Override
  public void setContentView(final android.support.v7.app.AppCompatActivity activity, final int layoutResId) {
    ((Activity) activity).setContentView(layoutResId);
  }
}
