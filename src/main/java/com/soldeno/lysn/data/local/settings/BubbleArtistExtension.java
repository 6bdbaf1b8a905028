package com.soldeno.lysn.data.local.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder of an artist's bubble data. The fields are final references, but a tagList
 * changed after construction also changes hashCode.
 */
public final class BubbleArtistExtension {

    /*
     *      Members
     * */
    public final String userIdx;

    public final String groupName;

    public final String nickname;

    public final List<String> tagList;

    public final String storeUrl;

    public final String fontStoreUrl;




    /*
     *      Constructor
     * */
    public BubbleArtistExtension(String userIdx, String groupName, String nickname, List<String> tagList, String storeUrl, String fontStoreUrl) {
        Intrinsics.checkNotNullParameter(userIdx, "");
        this.userIdx = userIdx;
        this.groupName = groupName;
        this.nickname = nickname;
        this.tagList = tagList;
        this.storeUrl = storeUrl;
        this.fontStoreUrl = fontStoreUrl;
    }

    /**
     * Compares the six fields in declaration order and stops at the first mismatch. Keep this
     * field set in step with hashCode.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BubbleArtistExtension)) {
            return false;
        }
        BubbleArtistExtension bubbleArtistExtension = (BubbleArtistExtension) other;
        if (!Intrinsics.areEqual(this.userIdx, bubbleArtistExtension.userIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupName, bubbleArtistExtension.groupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, bubbleArtistExtension.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagList, bubbleArtistExtension.tagList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeUrl, bubbleArtistExtension.storeUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontStoreUrl, bubbleArtistExtension.fontStoreUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31 in the same order as equals, and a null field adds 0.
     * userIdx is not null-guarded, so a null userIdx throws here. Int overflow wraps silently.
     */
    public final int hashCode() {
        // Example: with every other field null, the result is userIdx's hash times 31^5, that is
        // times 28629151.
        int hashCode = this.userIdx.hashCode() * 31;
        String str = this.groupName;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.nickname;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<String> list = this.tagList;
        int hashCode4 = (hashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        String str3 = this.storeUrl;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.fontStoreUrl;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode5 + i;
    }


    public final String toString() {
        return "BubbleArtistExtension(useridx=" + this.userIdx + ", groupName=" + this.groupName + ", nickname=" + this.nickname + ", tagList=" + this.tagList + ", storeUrl=" + this.storeUrl + ", fontStoreUrl=" + this.fontStoreUrl + ')';
    }
}
