/*
 * Assigns the fragment's three @BindView fields from the inflated view and clears them again on
 * unbind. Each lookup uses ButterKnife's required-view helper, which fails when the id is missing
 * or has the wrong type. A binding works only once: unbind nulls target, so a second call throws.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
    protected T target;

    public CategoriesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.categoriesView = Utils.findRequiredViewAsType(source, R.id.categories,
                "field 'categoriesView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'swipeRefreshLayout'", ScrollProxySwipeRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading,
                "field 'loadingView'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        CategoriesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.categoriesView = null;
        target.swipeRefreshLayout = null;
        target.loadingView = null;

        // Dropping the target makes a repeated unbind fail with the exception above rather than
        // clear a fragment twice.
        this.target = null;
    }
}
