package com.elvivik.socsav.view;

/**
 * Sets the content view of an activity.
 */
public interface ContentSetter {

  /**
   * A shared stateless instance that passes straight through to the activity's setContentView.
   */
  ContentSetter DEFAULT_SETTER = ActivityContentSetter.getInstance();

  /**
   * Set the content view for the supplied activity
   *
   * @param activity The activity whose content view is being set
   * @param layoutResId The content view to set
   */
  void setContentView(final android.support.v7.app.AppCompatActivity activity, final int layoutResId);
}
