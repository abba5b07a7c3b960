/*
 * Parcelable offer shown in lists and detail screens, carrying its status, details, discount,
 * social context and display hints such as the page it was opened from. Derived values come from
 * its fields: legal copy is parsed from HTML once and cached, availability is read from
 * offerStatus, and expiry strings are formatted from details.expiryDate. Identity rests on uuid
 * alone, so offers with the same uuid are equal however their other fields differ. writeToParcel
 * and the Parcel constructor must list fields in the same order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Offer implements Parcelable {
	/**
	 * PAGE_* values are plain ints stored in pageName; OfferPage is source-retained, so it leaves
	 * nothing in the compiled class.
	 */
	public static final int PAGE_UNKNOWN = 0;
	public static final int PAGE_LIST_DETAIL = 1;
	public static final int PAGE_FRIEND_OFFER_LIST = 2;
	public static final int PAGE_FOR_YOU = 3;
	public static final int PAGE_BROWSE = 4;
	public static final int PAGE_TUTORIAL_ADD_OFFER = 5;
	public static final int PAGE_SEARCH = 6;
	public static final int PAGE_HOME = 7;
	public static final int PAGE_MY_OFFER_LIST = 8;
	public static final int PAGE_OFFER_DETAILS = 9;
	public static final int PAGE_ACTIVITY_FEED_CW = 10;
	public static final int PAGE_ACTIVITY_FEED_USER = 11;
	public static final int PAGE_ACTIVITY_FEED_FRIEND = 12;

	@Retention(RetentionPolicy.SOURCE)
	public @interface OfferPage {
	}

	public static final String TYPE_OFFER_SLOT = "offerSlot";

	public boolean isEmptySlot;
	public int offerId;
	public String uuid;
	public String type;
	public boolean privateOffer;

	public ImageRequest imageRequest;
	public String title;
	public String subtitle;
	public String value;
	/**
	 * Filled on the first getLegalCopy call and never reset, so a later change to legalCopy is not
	 * reflected.
	 */
	private CharSequence cachedLegalCopy;
	public String legalCopy;

	@Deprecated
	public boolean added;

	public AppLinkingUrls offerDetailsRequest;
	public OfferStatus offerStatus;
	public SocialContext socialContext;
	public int totalRedemptions;
	public OfferDetails details;
	public Discount discount;

	/**
	 * Is the offer qualified for the current user
	 */
	public boolean personalized;

	public boolean isStale = false;

	/**
	 * shows the facebook post for an offer if any
	 */
	public FacebookInfo facebookInfo;

	/**
	 * True, if offer limit has been reached
	 */
	public boolean limitReached;

	/**
	 * True, if offer can be redeemed online
	 */
	public boolean redeemOnline;

	public int state;

	/**
	 * The label of account state, that had an impact on this offer's status. May be null.
	 */
	public String label;

	/**
	 * The list type the offer was launched from
	 */
	public String offerListType = "unknown";

	/**
	 * Screen from which the offer is displayed
	 */
	public int pageName = PAGE_UNKNOWN;

	public static final Creator<Offer> CREATOR = new Creator<Offer>() {
		public Offer createFromParcel(Parcel source) {
			return new Offer(source);
		}

		public Offer[] newArray(int size) {
			return new Offer[size];
		}
	};

	public Offer() {
	}

	public CharSequence getLegalCopy() {
		if (cachedLegalCopy == null) {
			cachedLegalCopy = Html.fromHtml(legalCopy);
		}
		return cachedLegalCopy;
	}

	/**
	 * True if the current user can no longer view this offer
	 */
	public boolean isUnavailable() {
		// Four of the six statuses count as unavailable; ACTIVE, HIDDEN and a null status all
		// return false.
		return offerStatus == OfferStatus.EXPIRED || offerStatus == OfferStatus.CANCELLED
				|| offerStatus == OfferStatus.PURGED || offerStatus == OfferStatus.NOT_PERSONALIZED;
	}

	public boolean isExpired() {
		// Needs a non-null details; an expiryDate equal to the current millisecond already counts
		// as expired, e.g. expiryDate 1000 at time 1000 gives true.
		return details.expiryDate <= new Date().getTime();
	}

	public boolean isDMCOffer() {
		// Needs non-null discount and channel; the match ignores case, so "dmc" and "Dmc" both
		// count.
		return discount.channel.equalsIgnoreCase("DMC");
	}

	// Displayed expiration is the day before the expiry date, in CST
	private Calendar getExpirationCalendarForDisplay() {
		Calendar expirationCal = Calendar.getInstance(TimeZone.getTimeZone("CST"), Locale.US);
		expirationCal.setTimeInMillis(details.expiryDate);
		// The day is subtracted after the time is set in that zone, so an expiry at midnight on
		// the 15th there displays as the 14th.
		expirationCal.add(Calendar.DATE, -1);
		return expirationCal;
	}

	public String getShortExpirationDateString() {
		// Two-digit month, day and year separated by slashes, from the display day rather than the
		// raw expiry.
		final SimpleDateFormat dateFormatShort = new SimpleDateFormat("MM/dd/yy", Locale.US);
		final Calendar expiryDate = getExpirationCalendarForDisplay();
		return dateFormatShort.format(expiryDate.getTime());
	}

	public String getLongExpirationDateString() {
		// Full English month name followed by the day without a leading zero, again from the
		// display day.
		final SimpleDateFormat dateFormatLong = new SimpleDateFormat("MMMM d", Locale.US);
		final Calendar expiryDate = getExpirationCalendarForDisplay();
		return dateFormatLong.format(expiryDate.getTime());
	}

	@Override
	public String toString() {
		return this.title;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; each boolean comes back from
	 * one byte where only 1 means true.
	 */
	public Offer(Parcel in) {
		this.isEmptySlot = in.readByte() == 1;
		this.offerId = in.readInt();
		this.uuid = in.readString();
		this.title = in.readString();
		this.subtitle = in.readString();
		this.legalCopy = in.readString();
		this.privateOffer = in.readByte() == 1;
		this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
		this.value = in.readString();
		this.added = in.readByte() == 1;
		this.offerDetailsRequest = in.readParcelable(HttpRequest.class.getClassLoader());
		// valueOf throws on any name not in OfferStatus, so the parcel must hold a name written by
		// writeToParcel.
		this.offerStatus = OfferStatus.valueOf(in.readString());
		this.socialContext = in.readParcelable(SocialContext.class.getClassLoader());
		this.totalRedemptions = in.readInt();
		this.details = in.readParcelable(OfferDetails.class.getClassLoader());
		this.discount = in.readParcelable(Discount.class.getClassLoader());
		this.personalized = in.readByte() == 1;

		this.facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
		this.limitReached = in.readByte() == 1;
		this.redeemOnline = in.readByte() == 1;
		this.state = in.readInt();
		this.label = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (uuid == null ? 0 : uuid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing classes means an instance of a subclass never equals a plain Offer with the
		// same uuid.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Offer other = (Offer) obj;
		// Two offers whose uuids are both null are equal.
		if (uuid == null) {
			if (other.uuid != null) {
				return false;
			}
		}
		else if (!uuid.equals(other.uuid)) {
			return false;
		}
		return true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// type, isStale, offerListType and pageName are not written, so a copy read from a parcel
		// has type null, isStale false and the declared defaults for the other two.
		dest.writeByte((byte) (isEmptySlot ? 1 : 0));
		dest.writeInt(this.offerId);
		dest.writeString(this.uuid);
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeString(this.legalCopy);
		dest.writeByte((byte) (privateOffer ? 1 : 0));
		dest.writeParcelable(this.imageRequest, flags);
		dest.writeString(this.value);
		dest.writeByte((byte) (added ? 1 : 0));
		dest.writeParcelable(this.offerDetailsRequest, flags);
		// offerStatus must be non-null here, since its name is written and later read back with
		// valueOf.
		dest.writeString(this.offerStatus.name());
		dest.writeParcelable(this.socialContext, flags);
		dest.writeInt(this.totalRedemptions);
		dest.writeParcelable(this.details, flags);
		dest.writeParcelable(this.discount, flags);
		dest.writeByte((byte) (personalized ? 1 : 0));

		dest.writeParcelable(this.facebookInfo, flags);
		dest.writeByte((byte) (limitReached ? 1 : 0));
		dest.writeByte((byte) (redeemOnline ? 1 : 0));
		dest.writeInt(this.state);
		dest.writeString(label);
	}

}
