/*
 * ButterKnife binder for UserPreferenceFragment. It binds the grid, the done button and the cancel
 * view, and wires the last two to onDoneClicked and onDeclinedClicked through debouncing
 * listeners. It keeps both clicked views so that unbind can detach their listeners.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class UserPreferenceFragment_ViewBinding<T extends UserPreferenceFragment>
    implements Unbinder {
  private View doneView;

  private View cancelView;

  protected T target;

  public UserPreferenceFragment_ViewBinding(final T target, final View source) {
    this.target = target;
    target.preferencesView = Utils.findRequiredViewAsType(source, R.id.preference_list, "field 'preferencesView'", RecyclerView.class);
    View view;
    // The view is found once and cast separately, so the same reference serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onDoneClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    doneView = view;
    // Debouncing drops a second click that follows right after the first, so a quick double tap on
    // done does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDoneClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onDeclinedClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDeclinedClicked(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    final T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.preferencesView = null;
    target.done = null;
    target.cancel = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the fragment.
    doneView.setOnClickListener(null);
    doneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
