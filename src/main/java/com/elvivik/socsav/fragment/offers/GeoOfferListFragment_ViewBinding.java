/*
 * Extends the base list binding with the toolbar, title and content container of
 * GeoOfferListFragment. The base constructor binds the inherited views first, and unbind runs the
 * base unbind before clearing these three.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.OfferListFragment_ViewBinding;

public class GeoOfferListFragment_ViewBinding<T extends GeoOfferListFragment> extends OfferListFragment_ViewBinding<T> {
    public GeoOfferListFragment_ViewBinding(T target, View view) {
        super(target, view);

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.listContentContainer = Utils.findRequiredViewAsType(view, R.id.offer_list_content, "field 'listContentContainer'", ViewGroup.class);
    }

    @Override
    public final void unbind() {
        // The target is read into a local before super.unbind() runs, so these three fields are
        // then cleared on that same instance.
        GeoOfferListFragment target = (GeoOfferListFragment) this.target;

        super.unbind();

        target.toolbar = null;
        target.title = null;
        target.listContentContainer = null;
    }
}
