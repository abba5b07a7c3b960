/*
 * Feed entry with an HTML message, publisher, type string and optional friend, offer, list and
 * accomplishment lists with their counts. The type is compared against the constants here, and
 * isUserPost groups the four "you" types. getMessage parses the HTML once and keeps it in a
 * transient field, which reflection equality and hashing skip. Parceling writes each count just
 * before its list, in an order that differs from the field declarations.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NewsItem implements Parcelable {

    // User Post Items Types
    public static final String NEWS_ITEM_TYPE_YOU_ADDED = "youAddedNewsItem";

    public static final String NEWS_ITEM_TYPE_YOU_EARNED = "youEarnedNewsItem";

    public static final String NEWS_ITEM_TYPE_YOU_REDEEMED = "youRedeemedNewsItem";

    public static final String NEWS_ITEM_TYPE_YOU_JOINED = "youJoinedNewsItem";

    public static final String NEWS_ITEM_TYPE_FRIEND_ADDED = "friendAddedNewsItem";

    public static final String NEWS_ITEM_TYPE_FRIEND_REDEEM = "friendRedeemedNewsItem";

    public static final String NEWS_ITEM_TYPE_FRIEND_JOINED = "friendsJoinedNewsItem";

    public static final String NEWS_ITEM_TYPE_OFFER = "offer";

    public static final String NEWS_ITEM_TYPE_OFFERS = "offersNewsItem";

    public static final String NEWS_ITEM_TYPE_LISTS = "listsNewsItem";

    public static final String NEWS_ITEM_TYPE_IMAGE = "imageNewsItem";

    public static final String NEWS_ITEM_TYPE_OFFER_SLOT = "offerSlot";

    public String uuid;

    public String message;

    public String timeSincePublication;

    public NewsPublisher publisher;

    public String type;

    public List<FriendDetails> friends;

    public int offerCount;

    public List<Offer> offers;

    public int listCount;

    public List<OfferList> lists;

    public int milestoneAccomplishmentCount;

    public List<Accomplishment> milestoneAccomplishments;

    /**
     * Transient, so reflectionEquals and reflectionHashCode ignore it and two items compare equal
     * whether or not their message was parsed yet; it is also left out of the parcel.
     */
    private transient Spanned cachedMessage;

    public Spanned getMessage() {
        if (cachedMessage == null) {
            cachedMessage = Html.fromHtml(message);
        }
        return cachedMessage;
    }

    public boolean isUserPost() {
        // Only the four "you" types count, e.g. friendAddedNewsItem gives false. type must be
        // non-null or this throws NullPointerException.
        return type.equals(NEWS_ITEM_TYPE_YOU_ADDED)
               || type.equals(NEWS_ITEM_TYPE_YOU_EARNED)
               || type.equals(NEWS_ITEM_TYPE_YOU_REDEEMED)
               || type.equals(NEWS_ITEM_TYPE_YOU_JOINED);
    }

    @Override
    public int hashCode() {
        // Hash and equality cover every non-transient field, nested lists included, whose elements
        // are compared with their own equals and hashCode.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // friends is not written and the Parcel constructor does not set it, so it is null after
        // unparceling. Counts precede their lists and the constructor reads them in this same
        // order.
        dest.writeString(this.uuid);
        dest.writeString(this.message);
        dest.writeString(this.timeSincePublication);
        dest.writeParcelable(this.publisher, flags);
        dest.writeString(this.type);
        dest.writeInt(this.listCount);
        dest.writeTypedList(this.lists);
        dest.writeInt(this.milestoneAccomplishmentCount);
        dest.writeTypedList(this.milestoneAccomplishments);
        dest.writeInt(this.offerCount);
        dest.writeTypedList(this.offers);
    }

    /**
     * Only reachable through CREATOR or subclasses; each typed list is rebuilt with its element's
     * CREATOR.
     */
    protected NewsItem(Parcel in) {
        this.uuid = in.readString();
        this.message = in.readString();
        this.timeSincePublication = in.readString();
        this.publisher = in.readParcelable(NewsPublisher.class.getClassLoader());
        this.type = in.readString();
        this.listCount = in.readInt();
        this.lists = in.createTypedArrayList(OfferList.CREATOR);
        this.milestoneAccomplishmentCount = in.readInt();
        this.milestoneAccomplishments = in.createTypedArrayList(Accomplishment.CREATOR);
        this.offerCount = in.readInt();
        this.offers = in.createTypedArrayList(Offer.CREATOR);
    }

    public static final Parcelable.Creator<NewsItem> CREATOR =
        new Parcelable.Creator<NewsItem>() {
            public NewsItem createFromParcel(Parcel source) {
                return new NewsItem(source);
            }

            public NewsItem[] newArray(int size) {
                return new NewsItem[size];
            }
        };
}
