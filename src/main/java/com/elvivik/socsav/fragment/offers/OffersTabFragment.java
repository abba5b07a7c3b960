/*
 * Hosts the offers screen: a tabbed pager, a search box, and a search overlay inflated against the
 * activity's root layout. onCreate runs field injection, onCreateView binds views and builds the
 * pager, its tabs and the overlay, and onDestroyView unbinds. deliverPending routes each deep link
 * to a pager tab, to an event on the bus, or to a new fragment opened through the activity, which
 * is cast to TabNavigator. A suggestion picked in the overlay opens a search results fragment
 * through the same navigator.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionListener;
import com.elvivik.socsav.search.ui.PositionedOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.search.ui.SearchOverlayController;
import com.elvivik.socsav.deeplink.BrowseAllDeepLink;
import com.elvivik.socsav.deeplink.CategoriesDeepLink;
import com.elvivik.socsav.deeplink.CollectionsDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;
import com.elvivik.socsav.deeplink.LocalOffersDeepLink;
import com.elvivik.socsav.deeplink.OfferDeepLink;
import com.elvivik.socsav.deeplink.RecommendedDeepLink;
import com.elvivik.socsav.deeplink.ScanDeepLink;
import com.elvivik.socsav.deeplink.SearchDeepLink;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class OffersTabFragment extends BaseMainFragment implements SuggestionListener {
    SearchOverlayController searchOverlay;
    EventBus eventBus;

    @BindView(R.id.search_box)
    SearchBox searchBox;
    @BindView(R.id.offers_tabs)
    TabLayout tabs;
    @BindView(R.id.offers_fragment_pager)
    ViewPager viewPager;

    private OffersPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    Model model;
    PreferenceStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so injected fields such as eventBus are set before the view
        // setup and the later callbacks that use them.
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offers_tab, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The child fragment manager keeps the pager's pages nested under this fragment's
        // lifecycle.
        pagerAdapter = new OffersPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewPager);

        // Use the custom tab layout for each tab
        int tabCount = tabs.getTabCount();
        // setupWithViewPager builds one tab per adapter page with a default view; this loop swaps
        // in the tab_text layout for each and sets its title again from the adapter.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab t = tabs.getTabAt(i);
            // getTabAt returns null for an index with no tab.
            if (t != null) {
                t.setCustomView(R.layout.tab_text);
                t.setText(pagerAdapter.getPageTitle(i));
            }
        }

        // Pages up to two positions from the current one keep their fragments and views alive
        // instead of being rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(2);

        // Set the search overlay
        ViewGroup rootLayout = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        // The overlay takes the activity root as parent for its layout params but is not attached
        // here (false). The controller receives the root, the search box and this fragment, which
        // gets the onSuggestion callbacks.
        View overlayView = inflater.inflate(R.layout.search_overlay, rootLayout, false);
        searchOverlay = new PositionedOverlayController(overlayView, searchBox, rootLayout, this);

        return rootView;
    }

    @Override
    public final void deliverPending(DeepLink pendingPush) {
        // Scan links become a NavigateScanEvent. Categories and browse-all select tab 1, featured
        // and collections select tab 2, and recommended selects tab 0. The link is handed to the
        // adapter before the tab is selected, so the page can find it. Offer, search and local
        // links open fragments, and any other link is ignored.
        if (pendingPush instanceof ScanDeepLink) {
            eventBus.post(new NavigateScanEvent());
        } else if (pendingPush instanceof CategoriesDeepLink
                || pendingPush instanceof BrowseAllDeepLink) {
            pagerAdapter.setPendingTab(1, pendingPush);
            tabs.getTabAt(1).select();
        } else if (pendingPush instanceof FeaturedDeepLink
                || pendingPush instanceof CollectionsDeepLink) {
            pagerAdapter.setPendingTab(2, pendingPush);
            tabs.getTabAt(2).select();
        } else if (pendingPush instanceof RecommendedDeepLink) {
            pagerAdapter.setPendingTab(0, pendingPush);
            tabs.getTabAt(0).select();
        } else if (pendingPush instanceof OfferDeepLink) {
            OfferDetailFragment offerDetail = OfferDetailFragment.newInstance(((OfferDeepLink) pendingPush).offerId);
            TabNavigator navigator = (TabNavigator) getActivity();
            navigator.showFragment(offerDetail);
        } else if (pendingPush instanceof SearchDeepLink) {
            SearchDeepLink deepLink = (SearchDeepLink) pendingPush;
            if (deepLink.searchTerm == null) {
                // With no term, the overlay opens instead. post queues show on the search box's
                // message queue, so it runs after the layout work already pending.
                searchBox.post(() -> searchOverlay.show());
            } else {
                // A deep-linked search has no typed query and no suggestion position, so null and
                // -1 are passed, and the voice flag is false.
                SearchOfferListFragment fragment = SearchOfferListFragment.newInstance(deepLink.searchTerm, deepLink.sortOption, null, -1, false);
                TabNavigator navigator = (TabNavigator) getActivity();
                navigator.showFragment(fragment);
            }
        } else if (pendingPush instanceof LocalOffersDeepLink) {
            LocalOffersDeepLink deepLink = (LocalOffersDeepLink) pendingPush;
            GeoOfferListFragment offerList = GeoOfferListFragment.newInstance(deepLink.sortOption);
            TabNavigator navigator = (TabNavigator) getActivity();
            navigator.showFragment(offerList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final void onSuggestion(String selectedItem, String userQuery, int matchIndex) {
        // The overlay can report a pick after this fragment is detached. Then getActivity is
        // unusable, so the term, typed query and index are logged as an IllegalStateException and
        // nothing is navigated.
        if (!isAdded()) {
            String status = String.format(Locale.US,
                    "Attempted to select search item while not added. Term: %s, Typed query: %s, selection index: %d",
                    selectedItem, userQuery, matchIndex);
            com.crash.report.CrashReporter.logException(new IllegalStateException(status));
            return;
        }

        TabNavigator navigator = (TabNavigator) getActivity();
        // A search started from a suggestion always begins in relevance order, whatever sort was
        // active before.
        navigator.showFragment(SearchOfferListFragment.newInstance(selectedItem,
                SortOption.SORT_TYPE_RELEVANCE, userQuery, matchIndex, false));
        searchOverlay.hide();
    }

    @OnClick
    public void onSearchBoxClicked() {
        searchOverlay.show();
    }
}
