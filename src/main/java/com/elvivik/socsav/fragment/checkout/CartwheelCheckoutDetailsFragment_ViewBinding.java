/*
 * Implements ButterKnife's Unbinder for the checkout details fragment: the constructor looks up
 * seven views by id in the source view and stores each in the fragment's field, and unbind nulls
 * them all so the fragment does not keep a destroyed view tree.
 */
package com.elvivik.socsav.fragment.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class CartwheelCheckoutDetailsFragment_ViewBinding<T extends CartwheelCheckoutDetailsFragment>
        implements Unbinder {

    protected T target;

    public CartwheelCheckoutDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name appears in that error.
        target.savings = Utils.findRequiredViewAsType(source, R.id.savings, "field 'savings'", TextView.class);
        target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
        target.lifetimePointsLabel =
                Utils.findRequiredViewAsType(source, R.id.lifetime_points_label, "field 'lifetimePointsLabel'", TextView.class);
        target.lifetimePoints =
                Utils.findRequiredViewAsType(source, R.id.lifetime_points, "field 'lifetimePoints'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
        target.barcodeImageView = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'barcodeImageView'", ImageView.class);
        target.barcodeIdView = Utils.findRequiredViewAsType(source, R.id.barcode_id, "field 'barcodeIdView'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.savings = null;
        target.terms = null;
        target.lifetimePointsLabel = null;
        target.lifetimePoints = null;
        target.headerView = null;
        target.barcodeImageView = null;
        target.barcodeIdView = null;

        this.target = null;
    }
}
