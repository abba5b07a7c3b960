package com.elvivik.socsav.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The app's base Toolbar. Fonts reach its title through the Calligraphy context wrapper of the
 * hosting activity, so it adds nothing to Toolbar.
 */
public class CalligraphyCompatToolbar extends Toolbar {

  public CalligraphyCompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
