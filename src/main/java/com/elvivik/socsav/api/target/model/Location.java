package com.elvivik.socsav.api.target.model;

import android.os.Parcel;
import android.os.Parcelable;

import nl.qbusict.cupboard.annotation.Ignore;

/**
 * A store. It is read from TargetApi, passed between screens in bundles and kept in the database
 * as a cupboard entity (CartwheelDatabaseHelper registers it).
 */
public final class Location implements Parcelable {
    /**
     * The row id cupboard needs; not part of the service's answer.
     */
    public Long _id;

    /**
     * The store id, also sent to Cartwheel as the preferred store id.
     */
    public String id;
    public String name;
    public Address address;

    /**
     * Only in answers to a search by position; not kept in the database.
     */
    @Ignore
    public LocationRelationship locationRelationship;

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        public Location createFromParcel(final Parcel in) {
            return new Location(in);
        }

        public Location[] newArray(final int size) {
            return new Location[size];
        }
    };

    public Location() {
    }

    private Location(final Parcel in) {
        _id = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readString();
        name = in.readString();
        address = in.readParcelable(Address.class.getClassLoader());
        final Double distance = (Double) in.readValue(Double.class.getClassLoader());
        if (distance != null) {
            locationRelationship = new LocationRelationship();
            locationRelationship.distance = distance;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(address, flags);
        dest.writeValue(locationRelationship == null ? null : locationRelationship.distance);
    }

    /**
     * How far the store is from the position searched by; the screens take a store within 10 as
     * near.
     */
    public static final class LocationRelationship {
        public double distance;
    }
}
