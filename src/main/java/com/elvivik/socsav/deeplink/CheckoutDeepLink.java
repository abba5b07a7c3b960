/*
 * Deep link for checkout paths that records which checkout section to open and an optional coupon
 * code; it always routes to the checkout tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class CheckoutDeepLink extends DeepLink {

    /**
     * Integer constants for the checkout sections; values() returns a copy, so callers cannot
     * change the shared array.
     */
    public static final class CheckoutType {
        public static final int DEFAULT = 1;
        public static final int COUPONS = 2;
        public static final int LOYALTY_COUPONS = 3;

        private static final int[] VALUES = {DEFAULT, COUPONS, LOYALTY_COUPONS};

        public static int[] values() {
            return VALUES.clone();
        }

        protected CheckoutType() {
        }
    }

    public final int checkoutType;

    /**
     * Set only for checkout/coupons/<code> links; null for every other checkout case.
     */
    public final String couponCode;

    CheckoutDeepLink(final Uri uri, int checkoutType, final String couponCode) {

        super(uri);

        this.checkoutType = checkoutType;
        this.couponCode = couponCode;
    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.CHECKOUT;

    }

}
