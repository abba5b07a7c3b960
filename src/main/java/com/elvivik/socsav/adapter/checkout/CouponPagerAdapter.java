/*
 * Feeds a view pager one coupon page per list entry. setCoupons swaps in the caller's list and a
 * display mode, then notifies the pager. getItem builds each page from the coupon at that index
 * plus the shared mode.
 */
package com.elvivik.socsav.adapter.checkout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvivik.socsav.fragment.checkout.CouponDetailsFragment;
import com.elvivik.socsav.model.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * View Pager Adapter to carry the coupons.
 */
public final class CouponPagerAdapter extends FragmentStatePagerAdapter {

    private List<Coupon> coupons;
    /**
     * Passed unchanged to every page's fragment, and stays zero until setCoupons is first called.
     */
    private int mode;

    public CouponPagerAdapter(final FragmentManager fm) {
        super(fm);
        coupons = new ArrayList<>(0);
    }

    public void setCoupons(final List<Coupon> coupons, final int mode) {
        this.coupons = coupons;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override public Fragment getItem(final int i) {
        return CouponDetailsFragment.newInstance(coupons.get(i), mode);
    }

    @Override public int getCount() {
        return coupons.size();
    }

}
