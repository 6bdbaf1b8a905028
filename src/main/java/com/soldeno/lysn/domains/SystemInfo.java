/*
 * Carries a system notice, with start and end date strings and per-key title and description maps,
 * written to and read from an Android Parcel.
 */
package com.soldeno.lysn.domains;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SystemInfo implements Parcelable {
    public static final String DATE_FORMAT = "yyyyMMddHHmmss";
    public static final Creator<SystemInfo> CREATOR = new Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(Parcel in) {
            return new SystemInfo(in);
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };
    public String endDT;
    public Map<String, String> desc;
    public Map<String, String> title;
    public String startDT;

    public SystemInfo(Parcel src) {
        this.startDT = src.readString();
        this.endDT = src.readString();
        // Both maps are created empty here because readMap fills a map that already exists.
        this.title = new HashMap();
        this.desc = new HashMap();
        // Reads desc before title to match the order writeToParcel writes them; swapping either
        // side would put each map into the other field.
        src.readMap(this.desc, String.class.getClassLoader());
        src.readMap(this.title, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDT);
        dest.writeString(this.endDT);
        dest.writeMap(this.desc);
        dest.writeMap(this.title);
    }
}
