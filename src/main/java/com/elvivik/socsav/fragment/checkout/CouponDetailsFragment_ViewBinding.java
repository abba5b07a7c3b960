/*
 * Assigns the seven coupon detail views to the fragment's fields by id and clears them again on
 * unbind. Each lookup throws if its id is missing from the view tree or the view has an
 * incompatible type, so the layout must contain all seven.
 */
package com.elvivik.socsav.fragment.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class CouponDetailsFragment_ViewBinding<T extends CouponDetailsFragment> implements Unbinder {
  protected T target;

  public CouponDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.expirationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.expiration, "field 'expirationView'", TextView.class);
    target.description = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.termsText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms, "field 'termsText'", TextView.class);
    target.barcodeImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'barcodeImageView'", ImageView.class);
    target.barcodeIdView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.barcode_id, "field 'barcodeIdView'", TextView.class);
    target.exclusionsView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.exclusions, "field 'exclusionsView'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding the destroyed views after onDestroyView.
    target.titleView = null;
    target.expirationView = null;
    target.description = null;
    target.termsText = null;
    target.barcodeImageView = null;
    target.barcodeIdView = null;
    target.exclusionsView = null;

    // Releasing the target means this binder keeps no reference to the fragment after unbinding.
    this.target = null;
  }
}
