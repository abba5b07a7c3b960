/*
 * Drives the main tab bar. It binds the six tab views and turns their clicks into TabNavigator
 * requests. It tracks which tab is highlighted and caches one fragment per tab so that switching
 * tabs can reuse it. The DASHBOARD tab is served by either the dashboard or the perks view and
 * fragment, chosen by useDashboardTab at lookup time. saveFragmentState captures the selected
 * tab's fragment state, and getFragment applies it when it hands that cached fragment out again.
 */
package com.elvivik.socsav.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.view.MainTabView;

import java.util.EnumMap;
import java.util.Map;

public class MainTabManager {
    @BindView(R.id.tab_offers) MainTabView offersTab;
    @BindView(R.id.tab_deals) MainTabView myDealsTab;
    @BindView(R.id.tab_checkout) MainTabView checkoutTab;
    @BindView(R.id.tab_profile) MainTabView profileTab;
    @BindView(R.id.tab_dashboard) MainTabView dashboardTab;
    @BindView(R.id.tab_perks) MainTabView perksTab;

    /**
     * Null until the first selectTab; until then saveFragmentState finds nothing, since
     * EnumMap.get(null) returns null.
     */
    public TabNavigator.Tab selectedTab;

    private final TabNavigator navigator;
    private final FragmentManager fragmentManager;
    public final View rootView;

    private Map<TabNavigator.Tab, Fragment> fragments;
    /**
     * Holds the latest snapshot per tab; nothing here ever removes an entry.
     */
    private Map<TabNavigator.Tab, Fragment.SavedState> savedStates;

    /**
     * False by default, which means perks; changing it does not replace a fragment already cached
     * for DASHBOARD.
     */
    public boolean useDashboardTab;

    public MainTabManager(TabNavigator navigator, View rootView, FragmentManager fragmentManager) {
        this.navigator = navigator;
        this.rootView = rootView;
        this.fragmentManager = fragmentManager;

        // Binding must come first: it fills the tab fields that getTabView returns and wires their
        // clicks.
        ButterKnife.bind(this, rootView);

        SocialSavingsApplication.getAppComponent().inject(this);

        fragments = new EnumMap<>(TabNavigator.Tab.class);
        savedStates = new EnumMap<>(TabNavigator.Tab.class);
    }

    /**
     * Clears the highlight on the previous tab, if any, then sets it on the new one; selecting the
     * same tab twice leaves it selected.
     */
    public final void selectTab(TabNavigator.Tab tab) {
        if (selectedTab != null) {
            getTabView(selectedTab).setSelected(false);
        }
        getTabView(tab).setSelected(true);

        selectedTab = tab;
    }

    /**
     * Acts on whichever view getTabView maps to DASHBOARD, so with useDashboardTab false this
     * shows or hides the perks view.
     */
    public final void setDashboardVisible(boolean visible) {
        getTabView(TabNavigator.Tab.DASHBOARD).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private MainTabView getTabView(TabNavigator.Tab tab) {
        MainTabView tabView;

        switch (tab) {
            case OFFERS:
                tabView = offersTab;
                break;
            case MY_LIST:
                tabView = myDealsTab;
                break;
            case CHECKOUT:
                tabView = checkoutTab;
                break;
            case PROFILE:
                tabView = profileTab;
                break;
            case DASHBOARD:
                // Only one of the two views is ever returned, so the other keeps whatever
                // selection state it had.
                tabView = useDashboardTab ? dashboardTab : perksTab;
                break;
            default:
                throw new IllegalArgumentException("Unknown tab " + tab);
        }

        return tabView;
    }

    /**
     * Tapping the tab that is already selected drops its cached fragment first, so a lookup that
     * does not find it by tag builds a fresh one.
     */
    @OnClick
    public void onOffersTabClicked(View view) {
        if (selectedTab == TabNavigator.Tab.OFFERS) {
            removeFragment(TabNavigator.Tab.OFFERS);
        }

        navigator.navigateToTab(TabNavigator.Tab.OFFERS);
    }

    @OnClick
    public void onMyListTabClicked(View view) {
        if (selectedTab == TabNavigator.Tab.MY_LIST) {
            removeFragment(TabNavigator.Tab.MY_LIST);
        }

        navigator.navigateToTab(TabNavigator.Tab.MY_LIST);
    }

    @OnClick
    public void onCheckoutTabClicked(View view) {
        if (selectedTab == TabNavigator.Tab.CHECKOUT) {
            removeFragment(TabNavigator.Tab.CHECKOUT);
        }

        navigator.navigateToTab(TabNavigator.Tab.CHECKOUT);
    }

    @OnClick
    public void onProfileTabClicked(View view) {
        if (selectedTab == TabNavigator.Tab.PROFILE) {
            removeFragment(TabNavigator.Tab.PROFILE);
        }

        navigator.navigateToTab(TabNavigator.Tab.PROFILE);
    }

    @OnClick
    public void onDashboardTabClicked(View view) {
        if (selectedTab == TabNavigator.Tab.DASHBOARD) {
            removeFragment(TabNavigator.Tab.DASHBOARD);
        }

        navigator.navigateToTab(TabNavigator.Tab.DASHBOARD);
    }

    /**
     * The perks view reports DASHBOARD, because getTabView maps DASHBOARD to it when
     * useDashboardTab is false.
     */
    @OnClick
    public void onPerksTabClicked(View view) {
        if (selectedTab == TabNavigator.Tab.DASHBOARD) {
            removeFragment(TabNavigator.Tab.DASHBOARD);
        }

        navigator.navigateToTab(TabNavigator.Tab.DASHBOARD);
    }

    /**
     * Only an added fragment can have its instance state saved by the FragmentManager, so detached
     * or missing fragments are skipped.
     */
    public final void saveFragmentState() {
        Fragment currentFragment = fragments.get(selectedTab);
        if ((currentFragment != null) && (currentFragment.isAdded())) {
            savedStates.put(selectedTab, fragmentManager.saveFragmentInstanceState(currentFragment));
        }
    }

    /**
     * Lookup order is: a fragment the FragmentManager holds under the tab's name (tag "OFFERS",
     * for example), then the cached instance, then a newly created one that is cached. A fragment
     * found by tag is returned as is and never enters the cache.
     */
    public final Fragment getFragment(TabNavigator.Tab tab) {
        Fragment fragment = fragmentManager.findFragmentByTag(tab.toString());

        if (fragment == null) {
            fragment = fragments.get(tab);

            if (fragment != null) {
                Fragment.SavedState savedState = savedStates.get(tab);
                // setInitialSavedState is allowed only before the fragment is added, which is why
                // isAdded is checked.
                if ((savedState != null) && (!fragment.isAdded())) {
                    fragment.setInitialSavedState(savedState);
                }
            } else {
                switch (tab) {
                    case OFFERS:
                        fragment = new OffersTabFragment();
                        break;
                    case MY_LIST:
                        fragment = new MyListFragment();
                        break;
                    case CHECKOUT:
                        fragment = new CheckoutTabFragment();
                        break;
                    case PROFILE:
                        fragment = new ProfileTabFragment();
                        break;
                    case DASHBOARD:
                        // The flag is read only at creation; with useDashboardTab false the cache
                        // holds a PerksTabFragment until removeFragment(DASHBOARD) clears it.
                        fragment = useDashboardTab ? new DashboardTabFragment() : new PerksTabFragment();
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown tab " + tab);
                }

                fragments.put(tab, fragment);
            }
        }

        return fragment;
    }

    /**
     * Drops only the cached instance. Its saved state stays, but getFragment applies saved state
     * only to cached instances, so a newly created fragment starts without it.
     */
    public final void removeFragment(TabNavigator.Tab tab) {
        fragments.remove(tab);
    }
}
