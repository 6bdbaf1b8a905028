/*
 * Holds three integer permission levels for a menu (read, write and comment write) and carries
 * them between Android components as a Parcelable. Parcel values are positional, so writeToParcel
 * and the Parcel constructor must handle the fields in the same order: read, write, then comment
 * write. setAuthInfo copies all three levels from another instance. The static helper builds a
 * display label from a grade name.
 */
package com.soldeno.lysn.moim.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.tools.MoimUtils;

public class MoimMenuAuth implements Parcelable {
    /**
     * The text of these keys equals the names of the three level fields below.
     */
    public static final String MOIM_AUTH_READ = "readAuth";
    public static final String MOIM_AUTH_WRITE = "writeAuth";
    public static final String MOIM_AUTH_COMMENT_WRITE = "commentWriteAuth";
    /**
     * Fills a format resource with the grade name that MoimUtils resolves for this moim and level;
     * the resource's placeholder decides where the name appears.
     */
    public static String getChargeAuthMemberTag(Context context, long moimIdx, int userAuth) {
        return String.format(context.getString(R.string.moim_auth_charge_member_tag), MoimUtils.getGradeName(context, moimIdx, userAuth));
    }
    /**
     * Each level is 0 until a setter, setAuthInfo or the Parcel constructor fills it.
     */
    private int readAuth = 0;
    private int writeAuth = 0;
    private int commentWriteAuth = 0;

    public int getCommentWriteAuth() {
        return commentWriteAuth;
    }

    public int getReadAuth() {
        return readAuth;
    }

    public int getWriteAuth() {
        return writeAuth;
    }

    /**
     * Overwrites all three levels from authInfo; a null argument throws NullPointerException.
     */
    public void setAuthInfo(MoimMenuAuth authInfo) {
        this.readAuth = authInfo.getReadAuth();
        this.writeAuth = authInfo.getWriteAuth();
        this.commentWriteAuth = authInfo.getCommentWriteAuth();
    }

    public void setCommentWriteAuth(int commentWriteAuth) {
        this.commentWriteAuth = commentWriteAuth;
    }

    public void setReadAuth(int readAuth) {
        this.readAuth = readAuth;
    }

    public void setWriteAuth(int writeAuth) {
        this.writeAuth = writeAuth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, and a new field
        // must be appended in both places.
        dest.writeInt(readAuth);
        dest.writeInt(writeAuth);
        dest.writeInt(commentWriteAuth);
    }

    public MoimMenuAuth() {
    }

    public MoimMenuAuth(Parcel in) {
        this.readAuth = in.readInt();
        this.writeAuth = in.readInt();
        this.commentWriteAuth = in.readInt();
    }

    /**
     * Android calls this creator to rebuild instances from a Parcel, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<MoimMenuAuth> CREATOR = new Creator<MoimMenuAuth>() {
        @Override
        public MoimMenuAuth createFromParcel(Parcel source) {
            return new MoimMenuAuth(source);
        }

        @Override
        public MoimMenuAuth[] newArray(int size) {
            return new MoimMenuAuth[size];
        }
    };
}
