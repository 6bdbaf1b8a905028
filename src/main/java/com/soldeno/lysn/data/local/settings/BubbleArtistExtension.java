/*
 * Holds one artist's profile values as an immutable record: an id, group name, nickname, tag list
 * and two store links. userIdx is the only field the constructor requires to be non-null; the
 * other five may be null. equals, hashCode and toString all read the same six fields in
 * declaration order, so instances holding equal values act as the same key in hash-based
 * collections.
 */
package com.soldeno.lysn.data.local.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BubbleArtistExtension {

    /*
     *      Members
     * */
    public final String userIdx;

    public final String groupName;

    public final String nickname;

    /**
     * In equals this list is compared with List.equals, so the same tags in a different order make
     * two instances unequal.
     */
    public final List<String> tagList;

    public final String storeUrl;

    public final String fontStoreUrl;




    /*
     *      Constructor
     * */
    public BubbleArtistExtension(String userIdx, String groupName, String nickname, List<String> tagList, String storeUrl, String fontStoreUrl) {
        // Throws when userIdx is null, because hashCode below calls userIdx.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(userIdx, "");
        this.userIdx = userIdx;
        this.groupName = groupName;
        this.nickname = nickname;
        this.tagList = tagList;
        this.storeUrl = storeUrl;
        this.fontStoreUrl = fontStoreUrl;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BubbleArtistExtension)) {
            return false;
        }
        BubbleArtistExtension bubbleArtistExtension = (BubbleArtistExtension) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so each
        // nullable field is compared without a separate guard.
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

    public final int hashCode() {
        // Each field is folded in as (previous + fieldHash) * 31, where a null field adds 0 and
        // int overflow wraps. With only userIdx set and hashing to h, the result is h * 31^5 =
        // 28629151 * h.
        int hashCode = this.userIdx.hashCode() * 31;
        String groupName = this.groupName;
        int fontStoreUrlHash = 0;
        int hashCode2 = (hashCode + (groupName == null ? 0 : groupName.hashCode())) * 31;
        String nickname = this.nickname;
        int hashCode3 = (hashCode2 + (nickname == null ? 0 : nickname.hashCode())) * 31;
        List<String> tagList = this.tagList;
        int hashCode4 = (hashCode3 + (tagList == null ? 0 : tagList.hashCode())) * 31;
        String storeUrl = this.storeUrl;
        int hashCode5 = (hashCode4 + (storeUrl == null ? 0 : storeUrl.hashCode())) * 31;
        String fontStoreUrl = this.fontStoreUrl;
        if (fontStoreUrl != null) {
            fontStoreUrlHash = fontStoreUrl.hashCode();
        }
        // The last field is added without a trailing multiply.
        return hashCode5 + fontStoreUrlHash;
    }


    public final String toString() {
        return "BubbleArtistExtension(useridx=" + this.userIdx + ", groupName=" + this.groupName + ", nickname=" + this.nickname + ", tagList=" + this.tagList + ", storeUrl=" + this.storeUrl + ", fontStoreUrl=" + this.fontStoreUrl + ')';
    }
}
