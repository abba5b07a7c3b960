package com.elvivik.socsav.fragment.offers.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionListener;
import com.elvivik.socsav.search.ui.RevealOverlayController;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.SortableDeepLink;

import java.util.Locale;

/**
 * Screen for one category: a toolbar with search, then a pager holding one offer list for the
 * whole category and one for each child. Tabs appear only when there are children.
 */
public class CategoryFragment extends BaseMainFragment implements Toolbar.OnMenuItemClickListener, SuggestionListener {

    PreferenceStore preferences;
    @BindView(R.id.category_tabs) TabLayout tabs;
    @BindView(R.id.category_fragment_pager) ViewPager viewPager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;

    private RevealOverlayController searchOverlay;
    private Category category;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        // The category must come through newInstance under "arg.category". Without it onCreate
        // throws, so later code treats category as non-null.
        category = getArguments().getParcelable("arg.category");
        if (category == null) {
            throw new IllegalArgumentException("Category argument not present.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search overlay is inflated against the activity root, not this fragment's container,
        // so it can cover the whole screen. attachToRoot is false, and the controller receives the
        // root to manage it.
        ViewGroup activityRoot = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        View searchOverlayView = inflater.inflate(R.layout.search_overlay, activityRoot, false);
        searchOverlay = new RevealOverlayController(searchOverlayView, activityRoot, this);
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(NavigateUpClickListener.create(this));
        toolbar.inflateMenu(R.menu.search);
        toolbar.setOnMenuItemClickListener(this);

        title.setText(category.name);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(category, getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // With no children the adapter has a single page, so tabs would add nothing.
        if (category.children == null || category.children.isEmpty()) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setupWithViewPager(viewPager);
            // setupWithViewPager creates the tabs from the adapter. Each tab then gets the
            // tab_text layout, and its title is set again so the custom view shows it.
            for (int i = 0, count = tabs.getTabCount(); i < count; i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_text);
                    tab.setText(pagerAdapter.getPageTitle(i));
                }
            }
        }
    }

    @Override
    protected final void deliverPending(DeepLink deepLink) {
        super.deliverPending(deepLink);
        // Only sortable deep links carry a sort. It is stored as the preferred sort, which page
        // lists read when they start without saved state.
        if (deepLink instanceof SortableDeepLink) {
            SortOption sort = ((SortableDeepLink) deepLink).sortOption;
            preferences.putString(PreferenceStore.KEY_SORT_OPTION, sort.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the view was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Reveal the search overlay from the search button's position
            View searchButton = toolbar.findViewById(R.id.action_search);
            int[] location = new int[2];
            // getLocationInWindow fills x, then y. These window coordinates become the reveal
            // centre.
            searchButton.getLocationInWindow(location);
            searchOverlay.setRevealCenter(location[0], location[1]);
            searchOverlay.show();
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public final void onSuggestion(String term, String typedQuery, int index) {
        // A suggestion can arrive after the fragment is detached, when there is no activity to
        // navigate with. The event is reported and dropped.
        if (!isAdded()) {
            String message = String.format(Locale.US, "Attempted to select search item while not added. Term: %s, Typed query: %s, selection index: %d",
                    term, typedQuery, index);
            com.crash.report.CrashReporter.logException(new IllegalStateException(message));
            return;
        }
        // The hosting activity must implement TabNavigator, or this cast throws.
        TabNavigator tabNavigator = (TabNavigator) getActivity();
        SearchOfferListFragment searchFragment =
                SearchOfferListFragment.newInstance(term, SortOption.SORT_TYPE_RELEVANCE, typedQuery, index, false);
        tabNavigator.showFragment(searchFragment);
        searchOverlay.hide();
    }

    public static CategoryFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putParcelable("arg.category", category);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
