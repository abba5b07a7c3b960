/*
 * Connects CollectionDetailFragment's five view fields to its layout. The constructor looks up
 * each id: toolbar, title and list are checked against their types, while the loading and error
 * views are taken as plain View. unbind sets all five back to null, and the binding holds the
 * fragment as its target until then.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class CollectionDetailFragment_ViewBinding<T extends CollectionDetailFragment> implements Unbinder {
    protected T target;

    public CollectionDetailFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_list_progress, "field 'loadingView'");
        target.errorView = Utils.findRequiredView(source, R.id.content_unavailable, "field 'errorView'");
        target.list = Utils.findRequiredViewAsType(source, R.id.collection_offer_list, "field 'list'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.toolbar = null;
        target.title = null;
        target.loadingView = null;
        target.errorView = null;
        target.list = null;
        this.target = null;
    }
}
