/*
 * Connects each MapOfferInfoView field to the child view with the matching id under source, and
 * unbind clears them again. Every lookup is required, so a missing id or a view of the wrong type
 * fails when the binding is built rather than leaving a null field.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MapOfferInfoView_ViewBinding<T extends MapOfferInfoView> implements Unbinder {
  protected T target;

  public MapOfferInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'productImage'", ImageView.class);
    target.savingsText = Utils.findRequiredViewAsType(source, R.id.offer_value, "field 'savingsText'", TextView.class);
    target.expirationDateText = Utils.findRequiredViewAsType(source, R.id.offer_expiration, "field 'expirationDateText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'titleText'", TextView.class);
    target.aisleBadge = Utils.findRequiredViewAsType(source, R.id.aisle_badge, "field 'aisleBadge'", AisleBadgeView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImage = null;
    target.savingsText = null;
    target.expirationDateText = null;
    target.titleText = null;
    target.aisleBadge = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
