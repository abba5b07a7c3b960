/*
 * Finds the fragment's toolbar, title and settings list in the inflated layout and assigns them to
 * its fields, failing at bind time if any required view is missing or of the wrong type. unbind
 * sets all three fields and the target to null, so the fragment holds no views after its view is
 * destroyed. A second unbind throws IllegalStateException.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.settingsList = Utils.findRequiredViewAsType(source, R.id.settings_list, "field 'settingsList'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.settingsList = null;

    this.target = null;
  }
}
