/*
 * Looks up the five checkout views by id, assigns them to the fragment's fields, and clears them
 * again on unbind. Each lookup throws if its id is missing or the view is not of the expected
 * type, so the layout must contain all five.
 */
package com.elvivik.socsav.fragment.checkout;

import android.view.View;

import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.checkout.CheckoutCard;
import com.elvivik.socsav.view.checkout.CheckoutCardGroup;

public class CheckoutTabFragment_ViewBinding<T extends CheckoutTabFragment> implements Unbinder {
  protected T target;

  public CheckoutTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cardGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_group, "field 'cardGroup'", CheckoutCardGroup.class);
    target.cartwheelCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cartwheel_card, "field 'cartwheelCard'", CheckoutCard.class);
    target.incentiveCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.incentive_card, "field 'incentiveCard'", CheckoutCard.class);
    target.perksCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.perks_card, "field 'perksCard'", CheckoutCard.class);
    target.couponsCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coupons_card, "field 'couponsCard'", CheckoutCard.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardGroup = null;
    target.cartwheelCard = null;
    target.incentiveCard = null;
    target.perksCard = null;
    target.couponsCard = null;

    // Dropping the target lets this binder hold no reference to the fragment once unbound.
    this.target = null;
  }
}
