package com.elvivik.socsav.adapter.checkout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;

/**
 * ViewPager Adapter for Checkout cart's page views. Currently it only shows a single order page.
 */
public final class CheckoutPagerAdapter extends FragmentStatePagerAdapter {

    public CheckoutPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    /**
     * Position is ignored; with getCount fixed at 1 only position 0 is requested, and each call
     * builds a new fragment.
     */
    @Override public Fragment getItem(final int i) {
        return new CartwheelCheckoutDetailsFragment();
    }

    @Override public int getCount() {
        return 1;
    }

}
