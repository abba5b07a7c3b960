package com.elvivik.socsav.fragment.offers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.CollectionFragment;

/**
 * Three fixed tabs: 0 is For You, 1 is Categories, 2 is Collections. The two switches and the
 * count in getCount() must be changed together.
 */
public final class OffersPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Fragment captured for the pending tab during the current update; it is set only while
     * pendingTab is non-null.
     */
    private BaseMainFragment currentPage;
    private final Context context;
    private android.support.v4.util.Pair<Integer, DeepLink> pendingTab;

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 fall through the switch to the exception below.
        switch (position) {
            case 0:
                return ForYouFragment.newInstance();

            case 1:
                return new CategoriesFragment();

            case 2:
                return CollectionFragment.newInstance();
        }

        throw new IllegalArgumentException("Unknown offer tab position " + position);
    }

    public OffersPagerAdapter(Context context, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setPendingTab(int tabIndex, DeepLink deepLink) {
        this.pendingTab = new android.support.v4.util.Pair<>(tabIndex, deepLink);
        // notifyDataSetChanged makes the pager run an update pass, and that pass is where the
        // pending tab's fragment is picked up.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every tab fragment to extend BaseMainFragment. The superclass may
        // return an existing fragment instead of a new one from getItem.
        BaseMainFragment fragment = (BaseMainFragment) super.instantiateItem(container, position);
        if (pendingTab != null && position == pendingTab.first.intValue()) {
            currentPage = fragment;
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (pendingTab != null && position == pendingTab.first.intValue()) {
            currentPage = ((BaseMainFragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (currentPage != null) {
            // For example, after setPendingTab(2, link), the pass that creates or selects tab 2
            // sets currentPage, and here that fragment receives link.
            currentPage.setPending(pendingTab.second);
            currentPage = null;
            pendingTab = null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.offers_tab_for_you);

            case 1:
                return context.getString(R.string.offers_tab_categories);

            case 2:
                return context.getString(R.string.offers_tab_collections);
        }

        throw new IllegalArgumentException("Unknown offer tab position " + position);
    }
}
