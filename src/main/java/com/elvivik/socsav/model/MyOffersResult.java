/*
 * Holds a user's offers response: the offer list, user metadata and meta info, plus a stale flag
 * set by callers. countAndRemoveEmptySlots strips placeholder entries from the list in place and
 * records that it ran. The whole object, flags included, is parceled, and the Parcel constructor
 * reads fields in the same order writeToParcel writes them.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;
import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyOffersResult implements Parcelable, UserMetaDataResponse {

    public List<Offer> offers;

    public UserMetaData userMetaData;

    public Meta meta;

    private boolean isStale;

    private int emptySlots;

    private boolean hasRemovedEmpties; // true when empty slots were searched

    public MyOffersResult() {
    }

    public boolean isStale() {
        return isStale;
    }

    public void setStale(boolean stale) {
        isStale = stale;
    }

    /**
     * Walks the list through its iterator so entries can be removed mid-loop; null offers and
     * those with isEmptySlot both count. E.g. [A, null, empty, B] returns 2 and leaves [A, B]; a
     * second call returns 0. A null list returns 0 and leaves hasRemovedEmpties unchanged. The
     * list must support Iterator.remove.
     */
    public int countAndRemoveEmptySlots() {
        int empties = 0;
        if (offers != null) {
            Iterator<Offer> offersIterator = offers.iterator();
            while (offersIterator.hasNext()) {
                Offer offer = offersIterator.next();
                if (offer == null || offer.isEmptySlot) {
                    empties++;
                    offersIterator.remove();
                }
            }
            hasRemovedEmpties = true;
        }
        return empties;
    }

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: emptySlots, the two flags as bytes,
        // offers, userMetaData, meta.
        dest.writeInt(this.emptySlots);
        dest.writeByte((byte) (hasRemovedEmpties ? 1 : 0));
        dest.writeByte((byte) (isStale ? 1 : 0));
        // writeList writes each offer together with its type, so readList needs Offer's class
        // loader to rebuild them.
        dest.writeList(this.offers);
        dest.writeParcelable(this.userMetaData, 0);
        dest.writeParcelable(this.meta, flags);
    }

    public MyOffersResult(Parcel in) {
        this.emptySlots = in.readInt();
        this.hasRemovedEmpties = in.readByte() == 1;
        this.isStale = in.readByte() == 1;
        // offers is a new ArrayList that readList fills, so it can be modified later, e.g. by
        // countAndRemoveEmptySlots.
        this.offers = new ArrayList<Offer>();
        in.readList(this.offers, Offer.class.getClassLoader());
        this.userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
        this.meta = in.readParcelable(Meta.class.getClassLoader());
    }

    public static final Creator<MyOffersResult> CREATOR = new Creator<MyOffersResult>() {
        @Override
        public MyOffersResult createFromParcel(Parcel source) {
            return new MyOffersResult(source);
        }

        @Override
        public MyOffersResult[] newArray(int size) {
            return new MyOffersResult[size];
        }
    };

    /**
     * Extra response data: Facebook info, an online redeem URL and legal copy text, parceled in
     * field order.
     */
    public static class Meta implements Parcelable {

        public FacebookInfo facebookInfo;

        public String onlineRedeemURL;

        public String legalCopy;

        public Meta() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.facebookInfo, flags);
            dest.writeString(this.onlineRedeemURL);
            dest.writeString(this.legalCopy);
        }

        public Meta(Parcel in) {
            this.facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
            this.onlineRedeemURL = in.readString();
            this.legalCopy = in.readString();
        }

        public static final Creator<Meta> CREATOR = new Creator<Meta>() {
            @Override
            public Meta createFromParcel(Parcel source) {
                return new Meta(source);
            }

            @Override
            public Meta[] newArray(int size) {
                return new Meta[size];
            }
        };
    }
}
