/*
 * Finds the fragment's toolbar and title in the inflated layout and assigns them to its fields,
 * failing at bind time if either is missing or of the wrong type. unbind sets both fields and the
 * target to null, and a second call throws IllegalStateException.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class TermsAndPoliciesFragment_ViewBinding<T extends TermsAndPoliciesFragment> implements Unbinder {
  protected T target;

  public TermsAndPoliciesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;

    this.target = null;
  }
}
