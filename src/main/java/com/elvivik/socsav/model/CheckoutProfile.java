/*
 * Bundles a user's checkout data: point and slot counts, a barcode id, a saved total kept as text,
 * and three lists of certificates, coupons and loyalty coupons. Values are read only through
 * getters. They are filled by the Parcel constructor, or left at their defaults by the no-argument
 * constructor. writeToParcel and the Parcel constructor must keep the same order: five scalar
 * fields first, then the three lists.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckoutProfile implements Parcelable {
    public static final Creator<CheckoutProfile> CREATOR = new Creator<CheckoutProfile>() {
        @Override
        public CheckoutProfile createFromParcel(final Parcel in) {
            return new CheckoutProfile(in);
        }

        @Override
        public CheckoutProfile[] newArray(final int size) {
            return new CheckoutProfile[size];
        }
    };
    private int lifetimePoints;
    private String barcodeId;
    private int totalEarnedSlots;
    /**
     * Kept as a String, so this class does no number formatting or arithmetic on it.
     */
    private String totalSaved;
    private int count;
    private List<Certificate> certificates;
    private List<Coupon> coupons;
    private List<Coupon> loyaltyCoupons;

    public CheckoutProfile() {
    }

    public int getLifetimePoints() {
        return lifetimePoints;
    }

    public String getBarcodeId() {
        return barcodeId;
    }

    public int getTotalEarnedSlots() {
        return totalEarnedSlots;
    }

    public String getTotalSaved() {
        return totalSaved;
    }

    public int getCount() {
        return count;
    }

    public List<Certificate> getCertificates() {
        return certificates;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<Coupon> getLoyaltyCoupons() {
        return loyaltyCoupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lifetimePoints);
        dest.writeString(this.barcodeId);
        dest.writeInt(this.totalEarnedSlots);
        dest.writeString(this.totalSaved);
        dest.writeInt(this.count);
        dest.writeTypedList(this.certificates);
        dest.writeTypedList(coupons);
        // Loyalty coupons are written after the regular coupons, and both lists use the Coupon
        // layout. Swapping these lines, or the matching reads, would quietly exchange the two
        // lists instead of failing.
        dest.writeTypedList(loyaltyCoupons);
    }

    protected CheckoutProfile(Parcel in) {
        this.lifetimePoints = in.readInt();
        this.barcodeId = in.readString();
        this.totalEarnedSlots = in.readInt();
        this.totalSaved = in.readString();
        this.count = in.readInt();
        this.certificates = in.createTypedArrayList(Certificate.CREATOR);
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);
        this.loyaltyCoupons = in.createTypedArrayList(Coupon.CREATOR);
    }
}
