/*
 * Attaches the start_saving button's clicks to SplashFragment.onStartSavingClicked when
 * ButterKnife.bind creates it, and detaches the listener again on unbind.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class SplashFragment_ViewBinding<T extends SplashFragment> implements Unbinder {
  private View startSavingButton;

  protected T target;

  public SplashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.start_saving, "method 'onStartSavingClicked'");
    startSavingButton = view;
    // The debouncing listener helps keep a quick double tap from reaching onStartSavingClicked
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onStartSavingClicked(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener drops the button's reference to the fragment. Unbinding twice throws,
    // because target is already null.
    startSavingButton.setOnClickListener(null);
    startSavingButton = null;

    this.target = null;
  }
}
