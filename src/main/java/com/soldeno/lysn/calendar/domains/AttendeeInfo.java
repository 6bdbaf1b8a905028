/*
 * Carries one attendee's user index and can pass it between Android components as a Parcelable,
 * through Java serialization, or as a one-entry map.
 */
package com.soldeno.lysn.calendar.domains;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class AttendeeInfo implements Parcelable, Serializable {
    String useridx;

    public AttendeeInfo() {
    }

    public String getUseridx() {
        return useridx;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }

    /**
     * Builds a single-entry map keyed "useridx"; a null index is stored as a null value, which
     * HashMap allows.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("useridx", useridx);
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order writeToParcel writes; here that is the single useridx string.
     */
    public void readFromParcel(Parcel in) {
        useridx = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(useridx);
    }

    public static final Parcelable.Creator<AttendeeInfo> CREATOR = new Creator<AttendeeInfo>() {
        @Override
        public AttendeeInfo createFromParcel(Parcel source) {
            return new AttendeeInfo(source);
        }

        @Override
        public AttendeeInfo[] newArray(int size) {
            return new AttendeeInfo[size];
        }
    };

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    public AttendeeInfo(Parcel in){
        readFromParcel(in);
    }
}
