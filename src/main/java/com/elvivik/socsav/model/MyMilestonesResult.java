/*
 * Parcelable wrapper around a list of milestones, written with writeTypedList and read back
 * through Milestone.CREATOR, so each element is parceled directly without its class name.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyMilestonesResult implements Parcelable {
    public List<Milestone> milestones;

    public MyMilestonesResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.milestones);
    }

    private MyMilestonesResult(Parcel in) {
        // createTypedArrayList pairs with writeTypedList; a null list written out comes back as
        // null.
        this.milestones = in.createTypedArrayList(Milestone.CREATOR);
    }

    public static final Creator<MyMilestonesResult> CREATOR = new Creator<MyMilestonesResult>() {
        @Override
        public MyMilestonesResult createFromParcel(Parcel source) {
            return new MyMilestonesResult(source);
        }

        @Override
        public MyMilestonesResult[] newArray(int size) {
            return new MyMilestonesResult[size];
        }
    };
}
