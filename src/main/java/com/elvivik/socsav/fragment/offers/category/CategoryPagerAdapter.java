/*
 * Supplies the category screen's pages: position 0 lists the whole category and each later
 * position one child, titled with the all-tab string and the child names. As a
 * FragmentStatePagerAdapter it builds page fragments on demand through getItem, using the fragment
 * manager passed in.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Category;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final Category category;
    private final Context context;

    public CategoryPagerAdapter(Category category, Context context, FragmentManager fm) {
        super(fm);
        this.category = category;
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        // Page 0 shows the whole category, the others its children
        switch (position) {
            case 0:
                return CategoryOfferListFragment.newInstance(category);
            default:
                // Position p maps to child p - 1, e.g. position 2 is the second child. The child's
                // parent name is set on that child object each time its page is built.
                Category child = category.children.get(position - 1);
                child.parent = category.name;
                return CategoryOfferListFragment.newInstance(child);
        }
    }

    @Override
    public final int getCount() {
        // One page per child plus the all page, e.g. 3 children give 4 pages; with null or no
        // children only page 0 exists.
        return category.children != null && !category.children.isEmpty() ? category.children.size() + 1 : 1;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.category_all_tab_name);
            default:
                return category.children.get(position - 1).name;
        }
    }
}
