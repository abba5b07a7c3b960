/*
 * Represents a coupon with a barcode, ids, text fields and an end date in epoch milliseconds, and
 * turns that end date into a Calendar for display. Regular coupons show the day before the end
 * date, while loyalty coupons show the end date itself. Both are computed in the "CST" zone with a
 * US locale. The Parcel constructor reads the nine fields in the order writeToParcel writes them.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Coupon implements Parcelable {
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(final Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(final int size) {
            return new Coupon[size];
        }
    };
    private String barcode;
    private long couponEndDate;
    private String couponId;
    private String description;
    private String subtitle;
    private String terms;
    private String title;
    private String exclusions;
    private String name;

    public String getBarcode() {
        return barcode;
    }

    public Calendar getExpirationCalendarForDisplay() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("CST"), Locale.US);
        // the displayed expiration is one day before the end date
        calendar.setTimeInMillis(couponEndDate);
        // Calendar.add carries into larger fields as needed. An end date on March 1 yields
        // February 28 or 29, and January 1 yields December 31 of the year before.
        calendar.add(Calendar.DATE, -1);
        return calendar;
    }

    /**
     * Unlike regular coupons, the end date of loyalty coupons is displayed unchanged.
     */
    public Calendar getLoyaltyCouponExpirationCalendarForDisplay() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("CST"), Locale.US);
        calendar.setTimeInMillis(couponEndDate);
        return calendar;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTerms() {
        return terms;
    }

    public String getTitle() {
        // Falls back to name when title is null, so a coupon that has only a name still has a
        // title. An empty title is returned as is.
        if (title != null) {
            return title;
        }
        return name;
    }

    public String getExclusions() {
        return exclusions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.barcode);
        dest.writeLong(this.couponEndDate);
        dest.writeString(this.couponId);
        dest.writeString(this.description);
        dest.writeString(this.subtitle);
        dest.writeString(this.terms);
        dest.writeString(this.title);
        dest.writeString(this.exclusions);
        // The name is written last, after the exclusions, and the constructor reads it last as
        // well.
        dest.writeString(this.name);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.barcode = in.readString();
        this.couponEndDate = in.readLong();
        this.couponId = in.readString();
        this.description = in.readString();
        this.subtitle = in.readString();
        this.terms = in.readString();
        this.title = in.readString();
        this.exclusions = in.readString();
        this.name = in.readString();
    }
}
