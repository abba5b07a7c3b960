package com.elvivik.socsav.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * This interface is used to navigate tabs
 */
public interface TabNavigator {

	/**
	 * The {@link com.elvivik.socsav.navigation.TabNavigator.Tab}s that can be navigated to
	 */
	enum Tab {
		/** Navigate to the Offer Tab */
		OFFERS,
		/** Navigate to the My Deal Tab */
		MY_LIST,
		/** Navigate to the Checkout Tab */
		CHECKOUT,
		/** Navigate to the Profile Tab */
		PROFILE,
		/** Navigate to the Perks/Dashboard Tab */
		DASHBOARD
	}

	/**
	 * Navigates to the desired tab
	 *
	 * @param tab           the tab to navigate to
	 */
	void navigateToTab(Tab tab);

	/**
	 * Navigates to the desired tab
	 *
	 * @param tab           the tab to navigate to
	 * @param arguments     arguments to pass to the tab
	 */
	void navigateToTab(Tab tab, Bundle arguments);

    /**
     * Display fragment
     *
     * @param fragment fragment to display
     */
    void showFragment(Fragment fragment);
}
