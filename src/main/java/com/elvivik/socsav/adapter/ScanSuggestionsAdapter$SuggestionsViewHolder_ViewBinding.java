/*
 * Sets the seven view fields of a scan suggestion row from views in the source view: product
 * image, savings, title, description, expiry date, action icon and parent layout. unbind nulls
 * them all. Each lookup is required, so the layout must contain every id or the constructor
 * throws. unbind may run only once for each binding.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class ScanSuggestionsAdapter$SuggestionsViewHolder_ViewBinding<T extends ScanSuggestionsAdapter.SuggestionsViewHolder>
    implements Unbinder {
    protected T target;

    public ScanSuggestionsAdapter$SuggestionsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.productImage = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
        target.offerSavingsText = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.offerSavingsText, "field 'offerSavingsText'", TextView.class);
        target.productTitleText = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.productTitleText, "field 'productTitleText'", TextView.class);
        target.productDescriptionText = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.productDescriptionText, "field 'productDescriptionText'", TextView.class);
        target.expDateText = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.expDateText, "field 'expDateText'", TextView.class);
        target.action = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.action, "field 'action'", ImageView.class);
        // The holderLayout field is filled from the parentLayout id, not from an id matching its
        // own name.
        target.holderLayout = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.parentLayout, "field 'holderLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.productImage = null;
        target.offerSavingsText = null;
        target.productTitleText = null;
        target.productDescriptionText = null;
        target.expDateText = null;
        target.action = null;
        target.holderLayout = null;

        // Nulling target is what the check above reads, so a second unbind throws.
        this.target = null;
    }
}
