/*
 * Fills OnboardingPageFragment's three annotated fields with their views when ButterKnife.bind
 * creates it, and sets them back to null on unbind so the fragment keeps no views after its view
 * is destroyed.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class OnboardingPageFragment_ViewBinding<T extends OnboardingPageFragment> implements Unbinder {
  protected T target;

  public OnboardingPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view is of another type.
    target.heroImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'heroImage'", ImageView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.page_title, "field 'title'", TextView.class);
    target.description = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.page_description, "field 'description'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heroImage = null;
    target.title = null;
    target.description = null;

    this.target = null;
  }
}
