/*
 * Binds the tabs, pager and search box of an OffersTabFragment, and sends search box clicks to
 * onSearchBoxClicked through a debouncing listener. The search box view is also kept in this
 * binding, so unbind can remove the listener after nulling the fragment's fields. A second unbind
 * throws.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.ui.SearchBox;

public class OffersTabFragment_ViewBinding<T extends OffersTabFragment> implements Unbinder {
    protected T target;
    private View searchBoxView;

    public OffersTabFragment_ViewBinding(final T target, View view) {
        this.target = target;
        target.tabs = Utils.findRequiredViewAsType(view, R.id.offers_tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.offers_fragment_pager, "field 'viewPager'", ViewPager.class);
        // One lookup serves both the field and the click method, so the error text names both.
        View view2 = Utils.findRequiredView(view, R.id.search_box, "field 'searchBox' and method 'onSearchBoxClicked'");
        target.searchBox = Utils.castView(view2, R.id.search_box, "field 'searchBox'", SearchBox.class);
        searchBoxView = view2;
        // DebouncingOnClickListener drops repeated clicks that come in before its reset, so a
        // quick double tap runs doClick only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p) {
                target.onSearchBoxClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        final T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tabs = null;
        target.viewPager = null;
        target.searchBox = null;
        // Removing the listener also releases the anonymous class's reference to target.
        searchBoxView.setOnClickListener(null);
        searchBoxView = null;
        this.target = null;
    }
}
