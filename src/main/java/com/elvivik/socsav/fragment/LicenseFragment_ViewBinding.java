/*
 * Assigns LicenseFragment's license, toolbar and title fields from the inflated view, each of
 * which must exist with the stated type, and clears all three on unbind. Clearing target as well
 * makes a second unbind throw IllegalStateException.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class LicenseFragment_ViewBinding<T extends LicenseFragment> implements Unbinder {
  protected T target;

  public LicenseFragment_ViewBinding(T target, View view) {
    this.target = target;

    // The quoted field names appear in the error thrown when a view is missing or has the wrong
    // type.
    target.license = Utils.findRequiredViewAsType(view, R.id.license, "field 'license'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.license = null;
    target.toolbar = null;
    target.title = null;

    this.target = null;
  }
}
