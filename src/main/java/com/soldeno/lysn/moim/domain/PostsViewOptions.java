/*
 * Carries post-list filter settings between Android components as a Parcelable. The settings are a
 * master filter switch, a writer filter and a language filter, each filter having a list of string
 * options. writeToParcel and readFromParcel must handle the five values in the same order. CREATOR
 * rebuilds an instance through the Parcel constructor, which delegates to readFromParcel.
 */
package com.soldeno.lysn.moim.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PostsViewOptions implements Parcelable {
    public static final String WRITER_ME = "me";
    public static final String WRITER_ARTIST = "artist";
    public static final String WRITER_STAFF = "staff";


    public PostsViewOptions() {

    }

    public PostsViewOptions(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is useFilter, useWriterFilter, writerFilterOpt, useLangFilter,
        // langFilterOpt, and readFromParcel reads in that same order. Adding a field means
        // changing both methods in step. Booleans are written as 1 or 0.
        dest.writeInt(useFilter ? 1 : 0);
        dest.writeInt(useWriterFilter ? 1 : 0);
        dest.writeStringList(writerFilterOpt);
        dest.writeInt(useLangFilter ? 1 : 0);
        dest.writeStringList(langFilterOpt);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PostsViewOptions> CREATOR = new Creator<PostsViewOptions>() {

        @Override
        public PostsViewOptions createFromParcel(Parcel source) {
            return new PostsViewOptions(source);
        }

        @Override
        public PostsViewOptions[] newArray(int size) {
            return new PostsViewOptions[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // Only 1 maps back to true; any other int reads as false.
        useFilter = in.readInt() == 1 ? true : false;
        useWriterFilter = in.readInt() == 1 ? true : false;
        // readStringList fills a list supplied by the caller, so a fresh list is made first. After
        // reading, both option lists are non-null.
        writerFilterOpt = new ArrayList<>();
        in.readStringList(writerFilterOpt);
        useLangFilter = in.readInt() == 1 ? true : false;
        langFilterOpt = new ArrayList<>();
        in.readStringList(langFilterOpt);
    }

    public boolean isUseFilter() {
        return useFilter;
    }

    public void setUseFilter(boolean useFilter) {
        this.useFilter = useFilter;
    }

    public boolean isUseWriterFilter() {
        return useWriterFilter;
    }

    public void setUseWriterFilter(boolean useWriterFilter) {
        this.useWriterFilter = useWriterFilter;
    }

    public List<String> getWriterFilterOpt() {
        return writerFilterOpt;
    }

    public void setWriterFilterOpt(List<String> writerFilterOpt) {
        this.writerFilterOpt = writerFilterOpt;
    }

    public boolean isUseLangFilter() {
        return useLangFilter;
    }

    public void setUseLangFilter(boolean useLangFilter) {
        this.useLangFilter = useLangFilter;
    }

    public List<String> getLangFilterOpt() {
        return langFilterOpt;
    }

    public void setLangFilterOpt(List<String> langFilterOpt) {
        this.langFilterOpt = langFilterOpt;
    }

    /**
     * All filters start off, and both option lists start null until they are set or read from a
     * parcel.
     */
    private boolean useFilter = false;
    // writer 필터 사용 여부
    private boolean useWriterFilter = false;
    private List<String> writerFilterOpt = null;

    private boolean useLangFilter = false;
    private List<String> langFilterOpt = null;
}
