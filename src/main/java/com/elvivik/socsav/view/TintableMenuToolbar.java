/*
 * A toolbar that reads one color from its styled attributes when it is built and applies it to
 * every menu item icon each time a menu is inflated through inflateMenu.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import com.elvivik.socsav.R;
import com.elvivik.socsav.util.DrawableTints;

/**
 * A Toolbar which tints the icons of its menu items with a configurable color.
 */
public class TintableMenuToolbar extends CalligraphyCompatToolbar {

  private final int tintColor;

  public TintableMenuToolbar(Context context) {
    this(context, null);
  }

  public TintableMenuToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TintableMenuToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray array = context.obtainStyledAttributes(
        attrs, R.styleable.TintableMenuToolbar, defStyleAttr, 0 /* defStyleRes */);

    try {
      // Index 0 is the first attribute of the TintableMenuToolbar styleable, and black is used
      // when it is not set. The finally block recycles the array even if reading throws.
      tintColor = array.getColor(0, Color.BLACK);
    } finally {
      array.recycle();
    }
  }

  @Override
  public void inflateMenu(final int resId) {
    super.inflateMenu(resId);

    final Menu menu = getMenu();
    for (int i = 0; i < menu.size(); i++) {
      final MenuItem item = menu.getItem(i);
      // Only items present right after this inflation are tinted. Items added to the menu later
      // are not passed through this loop.
      item.setIcon(DrawableTints.tintDrawable(item.getIcon(), tintColor));
    }
  }
}
