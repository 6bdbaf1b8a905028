/*
 * Immutable Parcelable value for one video thumbnail: a talk index, a non-null video key, a
 * timestamp in milliseconds and a non-null thumbnail URL. writeToParcel and
 * Creator.createFromParcel must keep the same field order (long, string, int, string), or values
 * are read into the wrong fields. equals, hashCode and toString all cover the four fields.
 */
package com.soldeno.lysn.chatmanage.thumbnail;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VideoThumbnailData implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VideoThumbnailData> CREATOR = new VideoThumbnailData.Creator();
    public final long talkIdx;
    public final String videoKey;
    public final int thumbnailTimeStampInMillis;
    public final String thumbnailUrl;

    /**
     * Both strings are checked here, so a null key or URL, including one read back from a Parcel,
     * throws at construction.
     */
    public VideoThumbnailData(long talkIdx, String videoKey, int thumbnailTimeStampInMillis, String thumbnailUrl) {
        Intrinsics.checkNotNullParameter(videoKey, "");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "");
        this.talkIdx = talkIdx;
        this.videoKey = videoKey;
        this.thumbnailTimeStampInMillis = thumbnailTimeStampInMillis;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoThumbnailData)) {
            return false;
        }
        VideoThumbnailData data = (VideoThumbnailData) other;
        if (talkIdx != data.talkIdx) {
            return false;
        }
        if (!Intrinsics.areEqual(videoKey, data.videoKey)) {
            return false;
        }
        if (thumbnailTimeStampInMillis != data.thumbnailTimeStampInMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnailUrl, data.thumbnailUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long talkIdx = this.talkIdx;
        // Folds the long's high 32 bits into its low bits as Long.hashCode does. For example,
        // talkIdx (1L << 32) | 1 folds to 0 before the 31-multiplier chain.
        return (((int) (talkIdx ^ talkIdx >>> 32) * 31 + videoKey.hashCode()) * 31
                + thumbnailTimeStampInMillis) * 31 + thumbnailUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "VideoThumbnailData(talkIdx=" + this.talkIdx + ", videoKey=" + this.videoKey + ", thumbnailTimeStampInMillis=" + this.thumbnailTimeStampInMillis + ", thumbnailUrl=" + this.thumbnailUrl + ')';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "");
        // The write order must match the read order in createFromParcel.
        out.writeLong(this.talkIdx);
        out.writeString(this.videoKey);
        out.writeInt(this.thumbnailTimeStampInMillis);
        out.writeString(this.thumbnailUrl);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "");
            // Java evaluates arguments left to right, so the reads run in the same order the
            // fields were written.
            return new VideoThumbnailData(in.readLong(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Parcelable arrays are created through this method so they have the concrete element
            // type.
            return new VideoThumbnailData[size];
        }
    }
}
