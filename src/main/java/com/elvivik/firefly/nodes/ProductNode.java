/*
 * Describes a single product as a flat set of identifiers, prices, quantities, availability flags
 * and ratings, plus optional nested ATP and subscription nodes. A Builder gathers values through
 * chained setters, and build() copies each one into the final fields of a new ProductNode. Strings
 * default to empty, numbers to zero and plain flags to false. The Nullable-wrapped fields, atp and
 * subscription stay null until their setter is called, so an unset value stays distinct from an
 * explicit false or zero. Setting dpciDisplayed also derives webClass, and PlacementType supplies
 * the fixed strings stored as placementType.
 */
package com.elvivik.firefly.nodes;

import java.util.ArrayList;
import java.util.List;

public class ProductNode {
    public final String tcin;
    public final String ffType;
    public final String webClass;
    public final String shippingMethod;
    public final String dpciDisplayed;
    public final String placementType;
    public final String position;
    public final String childTCIN;
    public final String storeId;
    /**
     * Prices and amounts are single-precision floats stored as given. Nothing rounds them or
     * checks price, discount, line prices and units against each other.
     */
    public final float price;
    public final float discount;
    public final float unitPrice;
    public final float linePrice;
    public final float lineDiscount;
    public final float discountedLinePrice;
    public final float giftWrap;
    public final float warranty;
    public final int units;
    public final boolean onSale;
    public final boolean productViews;
    public final boolean subscriptionEligible;
    public final List<String> promos;
    public final NullableBoolean availDriveUp;
    public final NullableBoolean inStockInStore;
    public final NullableBoolean inStockOnline;
    public final NullableBoolean soldInStore;
    public final NullableBoolean soldOnline;
    public final NullableBoolean availShipToStore;
    public final NullableBoolean availStorePickupToday;
    public final NullableFloat averageRating;
    public final NullableInt numberOfReviews;
    public final AtpNode atp;
    public final SubscriptionNode subscription;

    /**
     * Copies every builder field one to one. Object references such as promos, atp, subscription
     * and the wrapper instances are shared with the builder rather than copied.
     */
    private ProductNode(final Builder builder) {
        tcin = builder.tcin;
        ffType = builder.ffType;
        webClass = builder.webClass;
        shippingMethod = builder.shippingMethod;
        dpciDisplayed = builder.dpciDisplayed;
        placementType = builder.placementType;
        position = builder.position;
        childTCIN = builder.childTCIN;
        storeId = builder.storeId;
        price = builder.price;
        discount = builder.discount;
        unitPrice = builder.unitPrice;
        linePrice = builder.linePrice;
        lineDiscount = builder.lineDiscount;
        discountedLinePrice = builder.discountedLinePrice;
        giftWrap = builder.giftWrap;
        warranty = builder.warranty;
        units = builder.units;
        onSale = builder.onSale;
        productViews = builder.productViews;
        subscriptionEligible = builder.subscriptionEligible;
        promos = builder.promos;
        availDriveUp = builder.availDriveUp;
        inStockInStore = builder.inStockInStore;
        inStockOnline = builder.inStockOnline;
        soldInStore = builder.soldInStore;
        soldOnline = builder.soldOnline;
        availShipToStore = builder.availShipToStore;
        availStorePickupToday = builder.availStorePickupToday;
        averageRating = builder.averageRating;
        numberOfReviews = builder.numberOfReviews;
        atp = builder.atp;
        subscription = builder.subscription;
    }

    /**
     * Fields start at their defaults. Each setter overwrites the previous value and returns this
     * builder for chaining.
     */
    public static class Builder {
        private float warranty;
        private int units;
        private String tcin = "";
        private String ffType = "";
        private String webClass = "";
        private String shippingMethod = "";
        private String dpciDisplayed = "";
        private String placementType = "";
        private String position = "";
        private String childTCIN = "";
        private String storeId = "";
        private float price;
        private float discount;
        private float unitPrice;
        private float linePrice;
        private float lineDiscount;
        private float discountedLinePrice;
        private float giftWrap;
        private boolean onSale;
        private boolean productViews;
        private boolean subscriptionEligible;
        /**
         * Each builder starts with its own empty mutable list, so promos is non-null unless null
         * is passed to promos().
         */
        private List<String> promos = new ArrayList<>();
        private NullableBoolean availDriveUp;
        private NullableBoolean inStockInStore;
        private NullableBoolean inStockOnline;
        private NullableBoolean soldInStore;
        private NullableBoolean soldOnline;
        private NullableBoolean availShipToStore;
        private NullableBoolean availStorePickupToday;
        private NullableFloat averageRating;
        private NullableInt numberOfReviews;
        private AtpNode atp;
        private SubscriptionNode subscription;

        public Builder tcin(final String tcin) {
            this.tcin = tcin;
            return this;
        }

        public Builder ffType(final String ffType) {
            this.ffType = ffType;
            return this;
        }

        public Builder webClass(final String webClass) {
            this.webClass = webClass;
            return this;
        }

        public Builder shippingMethod(final String shippingMethod) {
            this.shippingMethod = shippingMethod;
            return this;
        }

        /**
         * Also overwrites webClass with the segment derived from the DPCI, so a later webClass()
         * call wins and an earlier one is lost. A null argument throws NullPointerException at the
         * split.
         */
        public Builder dpciDisplayed(final String dpciDisplayed) {
            this.dpciDisplayed = dpciDisplayed;
            this.webClass = getWebClassFromDpci(dpciDisplayed);
            return this;
        }

        /**
         * Stores the enum's wire string, for example "pdp" for PRODUCT_DETAIL. Passing null throws
         * NullPointerException.
         */
        public Builder placementType(final PlacementType placementType) {
            this.placementType = placementType.toString();
            return this;
        }

        public Builder position(final String position) {
            this.position = position;
            return this;
        }

        public Builder childTCIN(final String childTCIN) {
            this.childTCIN = childTCIN;
            return this;
        }

        public Builder storeId(final String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * Wraps the value in a new NullableFloat. Without this call averageRating stays null.
         */
        public Builder averageRating(final float rating) {
            this.averageRating = new NullableFloat(rating);
            return this;
        }

        public Builder price(final float price) {
            this.price = price;
            return this;
        }

        public Builder discount(final float discount) {
            this.discount = discount;
            return this;
        }

        public Builder unitPrice(final float unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder linePrice(final float linePrice) {
            this.linePrice = linePrice;
            return this;
        }

        public Builder lineDiscount(final float lineDiscount) {
            this.lineDiscount = lineDiscount;
            return this;
        }

        public Builder discountedLinePrice(final float discountedLinePrice) {
            this.discountedLinePrice = discountedLinePrice;
            return this;
        }

        public Builder giftWrap(final float giftWrap) {
            this.giftWrap = giftWrap;
            return this;
        }

        public Builder warranty(final float warranty) {
            this.warranty = warranty;
            return this;
        }

        public Builder units(final int units) {
            this.units = units;
            return this;
        }

        /**
         * Like averageRating, this wraps the count, so the field is null only when this setter is
         * never called.
         */
        public Builder numberOfReviews(final int numberOfReviews) {
            this.numberOfReviews = new NullableInt(numberOfReviews);
            return this;
        }

        public Builder productViews(final boolean productViews) {
            this.productViews = productViews;
            return this;
        }

        public Builder subscriptionEligible(final boolean subscriptionEligible) {
            this.subscriptionEligible = subscriptionEligible;
            return this;
        }

        /**
         * Replaces the default list with the caller's list without copying it.
         */
        public Builder promos(final List<String> promos) {
            this.promos = promos;
            return this;
        }

        /**
         * Each availability setter wraps its flag in a new NullableBoolean. An explicit false is
         * therefore stored as a wrapper, while an unset flag stays null.
         */
        public Builder availDriveUp(final boolean availDriveUp) {
            this.availDriveUp = new NullableBoolean(availDriveUp);
            return this;
        }

        public Builder inStockInStore(final boolean inStockInStore) {
            this.inStockInStore = new NullableBoolean(inStockInStore);
            return this;
        }

        public Builder inStockOnline(final boolean inStockOnline) {
            this.inStockOnline = new NullableBoolean(inStockOnline);
            return this;
        }

        public Builder soldInStore(final boolean soldInStore) {
            this.soldInStore = new NullableBoolean(soldInStore);
            return this;
        }

        public Builder soldOnline(final boolean soldOnline) {
            this.soldOnline = new NullableBoolean(soldOnline);
            return this;
        }

        public Builder availShipToStore(final boolean availShipToStore) {
            this.availShipToStore = new NullableBoolean(availShipToStore);
            return this;
        }

        public Builder availStorePickupToday(final boolean availStorePickupToday) {
            this.availStorePickupToday = new NullableBoolean(availStorePickupToday);
            return this;
        }

        public Builder onSale(final boolean onSale) {
            this.onSale = onSale;
            return this;
        }

        public Builder atp(final AtpNode atp) {
            this.atp = atp;
            return this;
        }

        public Builder subscription(final SubscriptionNode subscription) {
            this.subscription = subscription;
            return this;
        }

        /**
         * Builds a fresh node from the current state on each call. The builder remains usable, but
         * it shares promos and the nested node references with nodes already built.
         */
        public ProductNode build() {
            return new ProductNode(this);
        }

        /**
         * Splits on hyphens and keeps the first segment only when there are exactly three:
         * "123-45-6789" gives "123", while "123-45" or "1-2-3-4" give the empty string.
         * String.split drops trailing empty parts, so "123-45-" has two segments and also gives
         * empty. "-45-6789" has three segments and returns its empty first one.
         */
        private static String getWebClassFromDpci(final String dpci) {
            String[] dpciSegments = dpci.split("-");
            if (dpciSegments.length != 3) {
                return "";
            }

            return dpciSegments[0];
        }
    }

    /**
     * Each constant carries the lowercase string that placementType() stores, and toString returns
     * that string instead of the constant name.
     */
    public enum PlacementType {
        PRODUCT_DETAIL("pdp"),
        RECOMMENDATIONS("recommendations"),
        SEARCH("search");

        /**
         * This per-constant string is separate from Enum.name(), which still returns the constant
         * name, such as PRODUCT_DETAIL.
         */
        private String name;

        PlacementType(final String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return name;
        }
    }
}
