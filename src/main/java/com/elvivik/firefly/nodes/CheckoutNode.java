/*
 * Holds one set of checkout values: four strings, fourteen boolean flags, seven float amounts and
 * five NullableBoolean fields, all public final. The only way to create an instance is to fill a
 * CheckoutNode.Builder through chained setters and call build(). build() passes the builder to the
 * private constructor, which copies each builder field into the final field of the same name.
 * Fields the caller never sets keep the builder's defaults: empty strings, false, 0.0f, and null
 * for the NullableBoolean fields.
 */
package com.elvivik.firefly.nodes;

public class CheckoutNode {
    /**
     * The four string fields come straight from the builder. They are empty when never set and
     * null only if null was passed to a setter explicitly.
     */
    public final String orderId;
    public final String paymentMethod;
    public final String couponCode;
    public final String orderType;

    /**
     * Primitive flags, so an unset flag and one explicitly set to false both read as false here.
     */
    public final boolean preOrder;
    public final boolean itemDiscounted;
    public final boolean cartAdd;
    public final boolean cartRemove;
    public final boolean cartView;
    public final boolean billingView;
    public final boolean emailDelivery;
    public final boolean smsDelivery;
    public final boolean giftcardScan;
    public final boolean pickup;
    public final boolean promoView;
    public final boolean reviewOrderView;
    public final boolean shippingView;
    public final boolean purchase;

    /**
     * Amounts are copied through with no rounding, range check or summing. A negative discount or
     * a NaN passed to a setter arrives here unchanged.
     */
    public final float demand;
    public final float tax;
    public final float shipping;
    public final float handling;
    public final float giftWrapRevenue;
    public final float warrantyRevenue;
    public final float orderDiscount;

    /**
     * These five are the only fields that can be null. They stay null unless their setter ran,
     * which keeps an unset flag distinct from a flag set to false, unlike the primitive booleans
     * above.
     */
    public final NullableBoolean creditCardScanned;
    public final NullableBoolean giftCardSelected;
    public final NullableBoolean saveForLaterATC;
    public final NullableBoolean saveForLaterItem;
    public final NullableBoolean saveForLaterRemove;

    /**
     * Private, so build() is the only entry point. Copying field by field means a setter called on
     * the builder afterwards does not change an instance already built, because every setter
     * reassigns its builder field.
     */
    private CheckoutNode(CheckoutNode.Builder builder) {
        this.orderId = builder.orderId;
        this.paymentMethod = builder.paymentMethod;
        this.couponCode = builder.couponCode;
        this.orderType = builder.orderType;
        this.preOrder = builder.preOrder;
        this.itemDiscounted = builder.itemDiscounted;
        this.cartAdd = builder.cartAdd;
        this.cartRemove = builder.cartRemove;
        this.cartView = builder.cartView;
        this.billingView = builder.billingView;
        this.emailDelivery = builder.emailDelivery;
        this.smsDelivery = builder.smsDelivery;
        this.giftcardScan = builder.giftcardScan;
        this.pickup = builder.pickup;
        this.promoView = builder.promoView;
        this.reviewOrderView = builder.reviewOrderView;
        this.shippingView = builder.shippingView;
        this.purchase = builder.purchase;
        this.demand = builder.demand;
        this.tax = builder.tax;
        this.shipping = builder.shipping;
        this.handling = builder.handling;
        this.giftWrapRevenue = builder.giftWrapRevenue;
        this.warrantyRevenue = builder.warrantyRevenue;
        this.orderDiscount = builder.orderDiscount;
        this.creditCardScanned = builder.creditCardScanned;
        this.giftCardSelected = builder.giftCardSelected;
        this.saveForLaterATC = builder.saveForLaterATC;
        this.saveForLaterItem = builder.saveForLaterItem;
        this.saveForLaterRemove = builder.saveForLaterRemove;
    }

    /**
     * Mutable and not thread-safe. Each setter overwrites one field and returns the same builder,
     * so calls can be chained in any order and the last call for a field wins.
     */
    public static class Builder {
        /**
         * The string defaults are empty rather than null, so a node built without these setters
         * never carries null strings.
         */
        String orderId = "";
        String paymentMethod = "";
        String couponCode = "";
        String orderType = "";

        /**
         * Left at the Java default of false until the matching setter is called.
         */
        boolean preOrder;
        boolean itemDiscounted;
        boolean cartAdd;
        boolean cartRemove;
        boolean cartView;
        boolean billingView;
        boolean emailDelivery;
        boolean smsDelivery;
        boolean giftcardScan;
        boolean pickup;
        boolean promoView;
        boolean reviewOrderView;
        boolean shippingView;
        boolean purchase;

        /**
         * Left at the Java default of 0.0f, so an unset amount cannot be told apart from an
         * explicit zero.
         */
        float demand;
        float tax;
        float shipping;
        float handling;
        float giftWrapRevenue;
        float warrantyRevenue;
        float orderDiscount;

        /**
         * No initializer, so each stays null until its setter wraps a value.
         */
        NullableBoolean creditCardScanned;
        NullableBoolean giftCardSelected;
        NullableBoolean saveForLaterATC;
        NullableBoolean saveForLaterItem;
        NullableBoolean saveForLaterRemove;

        /**
         * Stores the argument as given, without a null check. Passing null replaces the
         * empty-string default with null, and the other three string setters behave the same way.
         */
        public Builder orderId(final String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder paymentMethod(final String paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        public Builder couponCode(final String couponCode) {
            this.couponCode = couponCode;
            return this;
        }

        public Builder orderType(final String orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder preOrder(final boolean preOrder) {
            this.preOrder = preOrder;
            return this;
        }

        public Builder itemDiscounted(final boolean itemDiscounted) {
            this.itemDiscounted = itemDiscounted;
            return this;
        }

        public Builder cartAdd(final boolean cartAdd) {
            this.cartAdd = cartAdd;
            return this;
        }

        public Builder cartRemove(final boolean cartRemove) {
            this.cartRemove = cartRemove;
            return this;
        }

        public Builder cartView(final boolean cartView) {
            this.cartView = cartView;
            return this;
        }

        public Builder billingView(final boolean billingView) {
            this.billingView = billingView;
            return this;
        }

        public Builder emailDelivery(final boolean emailDelivery) {
            this.emailDelivery = emailDelivery;
            return this;
        }

        public Builder smsDelivery(final boolean smsDelivery) {
            this.smsDelivery = smsDelivery;
            return this;
        }

        public Builder giftcardScan(final boolean giftcardScan) {
            this.giftcardScan = giftcardScan;
            return this;
        }

        public Builder pickup(final boolean pickup) {
            this.pickup = pickup;
            return this;
        }

        public Builder promoView(final boolean promoView) {
            this.promoView = promoView;
            return this;
        }

        public Builder reviewOrderView(final boolean reviewOrderView) {
            this.reviewOrderView = reviewOrderView;
            return this;
        }

        public Builder shippingView(final boolean shippingView) {
            this.shippingView = shippingView;
            return this;
        }

        public Builder purchase(final boolean purchase) {
            this.purchase = purchase;
            return this;
        }

        public Builder demand(final float demand) {
            this.demand = demand;
            return this;
        }

        public Builder tax(final float tax) {
            this.tax = tax;
            return this;
        }

        public Builder shipping(final float shipping) {
            this.shipping = shipping;
            return this;
        }

        public Builder handling(final float handling) {
            this.handling = handling;
            return this;
        }

        public Builder giftWrapRevenue(final float giftWrapRevenue) {
            this.giftWrapRevenue = giftWrapRevenue;
            return this;
        }

        public Builder warrantyRevenue(final float warrantyRevenue) {
            this.warrantyRevenue = warrantyRevenue;
            return this;
        }

        public Builder orderDiscount(final float orderDiscount) {
            this.orderDiscount = orderDiscount;
            return this;
        }

        /**
         * Takes a primitive boolean and wraps it in a new NullableBoolean. Once this has been
         * called the field is no longer null, and no setter puts it back to null; the four setters
         * below follow the same pattern.
         */
        public Builder creditCardScanned(final boolean value) {
            this.creditCardScanned = new NullableBoolean(value);
            return this;
        }

        public Builder giftCardSelected(final boolean value) {
            this.giftCardSelected = new NullableBoolean(value);
            return this;
        }

        public Builder saveForLaterATC(final boolean value) {
            this.saveForLaterATC = new NullableBoolean(value);
            return this;
        }

        public Builder saveForLaterItem(final boolean value) {
            this.saveForLaterItem = new NullableBoolean(value);
            return this;
        }

        public Builder saveForLaterRemove(final boolean value) {
            this.saveForLaterRemove = new NullableBoolean(value);
            return this;
        }

        /**
         * Each call makes a new node from the builder's current values, so one builder can produce
         * several nodes. For example, build(), then purchase(true), then build() gives one node
         * with purchase false and one with purchase true.
         */
        public CheckoutNode build() {
            return new CheckoutNode(this);
        }
    }
}
