/*
 * Binds OnboardingActivity's pager, page indicator and skip and next buttons. Click listeners
 * route the two buttons to onSkipClicked and onNextClicked. The two button views are kept in
 * fields so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.elvivik.socsav.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ViewPagerIndicator;

public class OnboardingActivity_ViewBinding<T extends OnboardingActivity> implements Unbinder {
  protected T target;

  private View skipView;

  private View nextView;

  public OnboardingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.onboardingPager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'onboardingPager'", ViewPager.class);
    // findRequiredViewAsType checks both that the id is present and that the view has the given
    // class.
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", ViewPagerIndicator.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both for a
    // missing-view failure.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skipButton' and method 'onSkipClicked'");
    // castView only checks the type of the view already found; it does not search again.
    target.skipButton = Utils.castView(view, R.id.skip, "field 'skipButton'", Button.class);
    skipView = view;
    // The debouncing listener filters rapid repeat clicks. This matters because onNextClicked on
    // the last page finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        // This calls the constructor's target parameter captured by the closure, not this.target,
        // so clearing the field alone would not stop it.
        target.onSkipClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onNextClicked(view);
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onboardingPager = null;
    target.pageIndicator = null;
    target.skipButton = null;
    target.nextButton = null;

    // The listeners are removed before the view references are dropped, so the buttons no longer
    // hold closures over the activity.
    skipView.setOnClickListener(null);
    skipView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Nulling target makes any later unbind throw at the check above.
    this.target = null;
  }
}
