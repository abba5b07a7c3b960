/*
 * Models a certificate with its id, name, description, type, end date and a list of terms, each
 * term being its own Parcelable. Fields are private and read only through getters. The public
 * no-argument constructor leaves every field at its default of null or zero. writeToParcel and the
 * protected Parcel constructor use the same order, with the terms list last.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Certificate implements Parcelable {
    public static final Creator<Certificate> CREATOR = new Creator<Certificate>() {
        @Override
        public Certificate createFromParcel(final Parcel in) {
            return new Certificate(in);
        }

        @Override
        public Certificate[] newArray(final int size) {
            return new Certificate[size];
        }
    };
    private String certificateId;
    private String name;
    private String description;
    private String type;
    private long certificateEndDate;
    private List<Terms> termsList;

    public Certificate() {
    }

    public String getCertificateId() {
        return certificateId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public long getCertificateEndDate() {
        return certificateEndDate;
    }

    public List<Terms> getTermsList() {
        return termsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certificateId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.type);
        // The end date is written as a raw long and read back with readLong; no unit or time zone
        // is applied in this class.
        dest.writeLong(this.certificateEndDate);
        dest.writeTypedList(this.termsList);
    }

    protected Certificate(Parcel in) {
        this.certificateId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.certificateEndDate = in.readLong();
        // Reads the terms with Terms.CREATOR. A null list written by writeTypedList reads back as
        // null rather than an empty list.
        this.termsList = in.createTypedArrayList(Terms.CREATOR);
    }

    public static class Terms implements Parcelable {
        public static final Creator<Terms> CREATOR = new Creator<Terms>() {
            @Override
            public Terms createFromParcel(final Parcel in) {
                return new Terms(in);
            }

            @Override
            public Terms[] newArray(final int size) {
                return new Terms[size];
            }
        };
        /**
         * Gson maps the JSON key "desc" to this field; the parcel layout does not depend on that
         * key.
         */
        @SerializedName("desc")
        private String description;
        private String title;

        public Terms() {
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Description is written before title, and the Terms Parcel constructor reads them in
            // that same order.
            dest.writeString(this.description);
            dest.writeString(this.title);
        }

        protected Terms(final Parcel in) {
            this.description = in.readString();
            this.title = in.readString();
        }
    }
}
