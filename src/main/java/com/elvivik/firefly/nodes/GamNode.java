/*
 * Builds a payload of optional yes/no outcome flags, plus an optional OrderManagementNode, for
 * Gson to serialize. Callers chain Builder setters, and each flag setter wraps its boolean in a
 * new NullableBoolean. Calling build() copies the builder's current fields into a new GamData and
 * wraps that in the GamNode holder, so the JSON has one level of nesting under the gam_data key. A
 * flag that was never set stays null rather than false, so under Gson's default settings it is
 * left out of the output instead of being written as false. The builder keeps no other state.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

/**
 * GamNode is the com.elvivik.firefly.apps.gam node.
 */
public class GamNode {
    /**
     * The flags sit one level down under this key, so the JSON reads
     * {"com.elvivik.firefly.apps.gam_data": {...}}.
     */
    @SerializedName("com.elvivik.firefly.apps.gam_data")
    public final GamData gamData;

    /**
     * Private, so a node can only come from Builder.build(). The node carries no flags of its own,
     * only the single GamData it is given.
     */
    private GamNode(final GamData gamData) {
        this.gamData = gamData;
    }

    /**
     * Collects flag values between calls, and every field starts null. Setting a flag again
     * replaces the earlier value, so the last call wins: loginSuccess(true) followed by
     * loginSuccess(false) builds a node whose loginSuccess holds false.
     */
    public static class Builder {
        /**
         * Null here means the outcome was not reported. That is distinct from a NullableBoolean
         * holding false, which Gson writes out as {"boolean": false}.
         */
        private NullableBoolean cancelItemSuccess;
        private NullableBoolean createAccountSuccess;
        private NullableBoolean createPasswordSuccess;
        private NullableBoolean eddDelayAlert;
        private NullableBoolean extendPickupTimeSuccess;
        private NullableBoolean findOrderDetailSuccess;
        private NullableBoolean findOrderSuccess;
        private NullableBoolean giftCardBalanceSuccess;
        private NullableBoolean giftCardSave;
        private NullableBoolean loginSuccess;
        /**
         * Kept as a reference and never copied, so the GamData built from this builder points at
         * the same OrderManagementNode object.
         */
        private OrderManagementNode orderManagement;
        private NullableBoolean newAddressRepromiseSuccess;
        private NullableBoolean newEDDRepromiseSuccess;
        private NullableBoolean newStoreRepromiseSuccess;
        private NullableBoolean orderHistorySuccess;
        private NullableBoolean orderLookupSuccess;
        private NullableBoolean passwordResetEmailSuccess;
        private NullableBoolean passwordResetSuccess;
        private NullableBoolean pickupPersonAddSuccess;
        private NullableBoolean pickupPersonEditSuccess;
        private NullableBoolean printGiftReceiptSuccess;
        private NullableBoolean printReceiptSuccess;
        private NullableBoolean printShippingLabelSuccess;
        private NullableBoolean repromiseAlert;
        private NullableBoolean shipToAddress;
        private NullableBoolean shipToStore;

        /**
         * Each flag setter takes a primitive boolean. A flag can therefore be set to true or
         * false, but once called it can never be set back to null on this builder.
         */
        public Builder cancelItemSuccess(final boolean successful) {
            this.cancelItemSuccess = new NullableBoolean(successful);
            return this;
        }

        /**
         * Every setter returns the same builder instance, which lets calls chain. Chained and
         * separate calls have the same effect.
         */
        public Builder createAccountSuccess(final boolean successful) {
            this.createAccountSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder createPasswordSuccess(final boolean successful) {
            this.createPasswordSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder eddDelayAlert(final boolean alerted) {
            this.eddDelayAlert = new NullableBoolean(alerted);
            return this;
        }

        public Builder extendPickupTimeSuccess(final boolean successful) {
            this.extendPickupTimeSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder findOrderDetailSuccess(final boolean successful) {
            this.findOrderDetailSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder findOrderSuccess(final boolean successful) {
            this.findOrderSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder giftCardBalanceSuccess(final boolean successful) {
            this.giftCardBalanceSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder giftCardSave(final boolean successful) {
            this.giftCardSave = new NullableBoolean(successful);
            return this;
        }

        public Builder loginSuccess(final boolean successful) {
            this.loginSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder newAddressRepromiseSuccess(final boolean successful) {
            this.newAddressRepromiseSuccess = new NullableBoolean(successful);
            return this;
        }

        /**
         * Gson uses the field name as the JSON key when there is no SerializedName annotation, so
         * this flag is written as newEDDRepromiseSuccess with its capitals kept.
         */
        public Builder newEDDRepromiseSuccess(final boolean successful) {
            this.newEDDRepromiseSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder newStoreRepromiseSuccess(final boolean successful) {
            this.newStoreRepromiseSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder orderHistorySuccess(final boolean successful) {
            this.orderHistorySuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder orderLookupSuccess(final boolean successful) {
            this.orderLookupSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder passwordResetEmailSuccess(final boolean successful) {
            this.passwordResetEmailSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder passwordResetSuccess(final boolean successful) {
            this.passwordResetSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder pickupPersonAddSuccess(final boolean successful) {
            this.pickupPersonAddSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder pickupPersonEditSuccess(final boolean successful) {
            this.pickupPersonEditSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder printGiftReceiptSuccess(final boolean successful) {
            this.printGiftReceiptSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder printReceiptSuccess(final boolean successful) {
            this.printReceiptSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder printShippingLabelSuccess(final boolean successful) {
            this.printShippingLabelSuccess = new NullableBoolean(successful);
            return this;
        }

        public Builder repromiseAlert(final boolean alerted) {
            this.repromiseAlert = new NullableBoolean(alerted);
            return this;
        }

        /**
         * The JSON key is the field name shipToAddress, whatever the parameter is called; the same
         * holds for shipToStore below.
         */
        public Builder shipToAddress(final boolean successful) {
            this.shipToAddress = new NullableBoolean(successful);
            return this;
        }

        public Builder shipToStore(final boolean successful) {
            this.shipToStore = new NullableBoolean(successful);
            return this;
        }

        /**
         * Stored as given and not wrapped, unlike the flag setters. Passing null clears any node
         * set earlier.
         */
        public Builder orderManagement(final OrderManagementNode orderManagement) {
            this.orderManagement = orderManagement;
            return this;
        }

        /**
         * Each call makes a fresh GamData from the builder's fields at that moment. Calling
         * build() twice gives two separate nodes, and setter calls made afterwards do not change
         * nodes already built. Built nodes do still share any OrderManagementNode that was passed
         * in.
         */
        public GamNode build() {
            return new GamNode(new GamData(this));
        }
    }

    /**
     * Holds the values written inside the gam_data object. Each key is the Java field name, and
     * each set flag becomes a nested object such as "loginSuccess": {"boolean": true}, because
     * NullableBoolean writes its value under the boolean key.
     */
    public static class GamData {
        public final NullableBoolean cancelItemSuccess;
        public final NullableBoolean createAccountSuccess;
        public final NullableBoolean createPasswordSuccess;
        public final NullableBoolean eddDelayAlert;
        public final NullableBoolean extendPickupTimeSuccess;
        public final NullableBoolean findOrderDetailSuccess;
        public final NullableBoolean findOrderSuccess;
        public final NullableBoolean giftCardBalanceSuccess;
        public final NullableBoolean giftCardSave;
        public final NullableBoolean loginSuccess;
        /**
         * Serialized as whatever OrderManagementNode produces, nested under the key
         * orderManagement.
         */
        public OrderManagementNode orderManagement;
        public final NullableBoolean newAddressRepromiseSuccess;
        public final NullableBoolean newEDDRepromiseSuccess;
        public final NullableBoolean newStoreRepromiseSuccess;
        public final NullableBoolean orderHistorySuccess;
        public final NullableBoolean orderLookupSuccess;
        public final NullableBoolean passwordResetEmailSuccess;
        public final NullableBoolean passwordResetSuccess;
        public final NullableBoolean pickupPersonAddSuccess;
        public final NullableBoolean pickupPersonEditSuccess;
        public final NullableBoolean printGiftReceiptSuccess;
        public final NullableBoolean printReceiptSuccess;
        public final NullableBoolean printShippingLabelSuccess;
        public final NullableBoolean repromiseAlert;
        public final NullableBoolean shipToAddress;
        public final NullableBoolean shipToStore;

        /**
         * Private and reached only through Builder.build(). It copies each builder field one to
         * one, so a new flag must be added to the builder, to this class and to this constructor.
         * A builder field that is not copied here never reaches the output.
         */
        private GamData(final Builder builder) {
            this.cancelItemSuccess = builder.cancelItemSuccess;
            this.createAccountSuccess = builder.createAccountSuccess;
            this.createPasswordSuccess = builder.createPasswordSuccess;
            this.eddDelayAlert = builder.eddDelayAlert;
            this.extendPickupTimeSuccess = builder.extendPickupTimeSuccess;
            this.findOrderDetailSuccess = builder.findOrderDetailSuccess;
            this.findOrderSuccess = builder.findOrderSuccess;
            this.giftCardBalanceSuccess = builder.giftCardBalanceSuccess;
            this.giftCardSave = builder.giftCardSave;
            this.loginSuccess = builder.loginSuccess;
            this.newAddressRepromiseSuccess = builder.newAddressRepromiseSuccess;
            this.newEDDRepromiseSuccess = builder.newEDDRepromiseSuccess;
            this.newStoreRepromiseSuccess = builder.newStoreRepromiseSuccess;
            this.orderHistorySuccess = builder.orderHistorySuccess;
            this.orderLookupSuccess = builder.orderLookupSuccess;
            this.passwordResetEmailSuccess = builder.passwordResetEmailSuccess;
            this.passwordResetSuccess = builder.passwordResetSuccess;
            this.pickupPersonAddSuccess = builder.pickupPersonAddSuccess;
            this.pickupPersonEditSuccess = builder.pickupPersonEditSuccess;
            this.printGiftReceiptSuccess = builder.printGiftReceiptSuccess;
            this.printReceiptSuccess = builder.printReceiptSuccess;
            this.printShippingLabelSuccess = builder.printShippingLabelSuccess;
            this.repromiseAlert = builder.repromiseAlert;
            this.shipToAddress = builder.shipToAddress;
            this.shipToStore = builder.shipToStore;
            this.orderManagement = builder.orderManagement;
        }
    }
}
