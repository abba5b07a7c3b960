/*
 * Looks up six views of an offer detail layout by resource id and stores them in an
 * OfferDetailFragment's fields, then clears those fields in unbind. The constructor fails if any
 * view is missing, or, for the typed lookups, if it is of the wrong class. unbind works once: it
 * nulls its target reference, so a second call throws.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class OfferDetailFragment_ViewBinding<T extends OfferDetailFragment> implements Unbinder {
    protected T target;

    public OfferDetailFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // The description string only feeds the error message raised when the id is absent.
        target.contentContainer = Utils.findRequiredView(view, R.id.content, "field 'contentContainer'");
        target.loadingView = Utils.findRequiredView(view, R.id.offer_detail_loading, "field 'loadingView'");
        target.errorView = Utils.findRequiredView(view, R.id.offer_detail_unavailable, "field 'errorView'");
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.unavailableButtonStub = Utils.findRequiredViewAsType(view, R.id.unavailable_button_stub, "field 'unavailableButtonStub'", ViewStub.class);
    }

    @Override
    public final void unbind() {
        final T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.contentContainer = null;
        target.loadingView = null;
        target.errorView = null;
        target.toolbar = null;
        target.title = null;
        target.unavailableButtonStub = null;
        // Dropping target marks this binding as spent, which is what the null check above detects.
        this.target = null;
    }
}
