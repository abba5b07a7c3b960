/*
 * Extends the list fragment binding with the toolbar, title and list content container of the
 * search results layout. unbind reads target before calling super.unbind, so the fragment
 * reference is still in hand when the three extra fields are nulled after the base unbinds.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.OfferListFragment_ViewBinding;

public class SearchOfferListFragment_ViewBinding<T extends SearchOfferListFragment> extends OfferListFragment_ViewBinding<T> {
    public SearchOfferListFragment_ViewBinding(T fragment, View root) {
        // The base binding runs first, so the inherited views are bound before the search-specific
        // ones.
        super(fragment, root);

        fragment.toolbar = Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.title = Utils.findRequiredViewAsType(root, R.id.title, "field 'title'", TextView.class);
        fragment.listContentContainer = Utils.findRequiredViewAsType(root, R.id.offer_list_content, "field 'listContentContainer'", ViewGroup.class);
    }

    @Override
    public final void unbind() {
        T fragment = target;
        super.unbind();

        fragment.toolbar = null;
        fragment.title = null;
        fragment.listContentContainer = null;
    }
}
