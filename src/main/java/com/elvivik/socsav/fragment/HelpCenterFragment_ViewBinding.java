/*
 * Assigns HelpCenterFragment's list, toolbar, title and phone-row fields from the inflated view,
 * and routes taps on the phone row to onPhoneClicked. unbind nulls those fields and detaches the
 * listener, so the view no longer holds the fragment. A second unbind throws
 * IllegalStateException.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class HelpCenterFragment_ViewBinding<T extends HelpCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View clickableView;

  public HelpCenterFragment_ViewBinding(final T target, View view) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(view, R.id.list, "field 'listView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    // The description string names both the field and the method in the error thrown when the view
    // is missing.
    clickableView = Utils.findRequiredView(view, R.id.help_phone, "field 'phoneNumberView' and method 'onPhoneClicked'");
    target.phoneNumberView = clickableView;
    // A DebouncingOnClickListener drops further taps until the main thread has handled the first
    // one.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.toolbar = null;
    target.title = null;
    target.phoneNumberView = null;

    // The anonymous listener captures target, so it is cleared along with the fields.
    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
