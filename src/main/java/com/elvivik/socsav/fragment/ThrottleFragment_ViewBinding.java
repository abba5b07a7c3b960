/*
 * ButterKnife binder that looks up the CheckoutCard for ThrottleFragment.throttleCard, failing if
 * the view is missing or of another type, and clears the field on unbind.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.checkout.CheckoutCard;

public class ThrottleFragment_ViewBinding<T extends ThrottleFragment>
    implements Unbinder {

  protected T target;

  public ThrottleFragment_ViewBinding(final T target, final View source) {
    this.target = target;
    target.throttleCard = Utils.findRequiredViewAsType(source, R.id.cartwheel_card, "field 'throttleCard'", CheckoutCard.class);
  }

  @Override
  public final void unbind() {
    final T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.throttleCard = null;
    this.target = null;
  }
}
