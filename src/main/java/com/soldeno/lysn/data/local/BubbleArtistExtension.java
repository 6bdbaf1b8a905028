/*
 * Holds an artist's bubble profile: a required user index plus an optional group name, nickname,
 * tag list, store URL and font store URL. equals compares all six fields with null-safe checks.
 * hashCode mixes them in the same order, and a null field counts as 0.
 */
package com.soldeno.lysn.data.local;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BubbleArtistExtension {
    public final String useridx;
    public final String groupName;
    public final String nickname;
    public final List<String> tagList;
    public final String storeUrl;
    public final String fontStoreUrl;

    /**
     * Only useridx is checked for null, and the other five may be null. The tag list is stored by
     * reference, so later changes to the caller's list show in equals, hashCode and toString.
     */
    public BubbleArtistExtension(String useridx, String groupName, String nickname, List<String> tagList, String storeUrl, String fontStoreUrl) {
        Intrinsics.checkNotNullParameter(useridx, "");
        this.useridx = useridx;
        this.groupName = groupName;
        this.nickname = nickname;
        this.tagList = tagList;
        this.storeUrl = storeUrl;
        this.fontStoreUrl = fontStoreUrl;
    }

    @Override
    public final String toString() {
        return "BubbleArtistExtension(useridx=" + this.useridx + ", groupName=" + this.groupName + ", nickname=" + this.nickname + ", tagList=" + this.tagList + ", storeUrl=" + this.storeUrl + ", fontStoreUrl=" + this.fontStoreUrl + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BubbleArtistExtension)) {
            return false;
        } else {
            BubbleArtistExtension extension = (BubbleArtistExtension) other;
            if (!Intrinsics.areEqual(this.useridx, extension.useridx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.groupName, extension.groupName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nickname, extension.nickname)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tagList, extension.tagList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.storeUrl, extension.storeUrl)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fontStoreUrl, extension.fontStoreUrl);
            }
        }
    }

    @Override
    public final int hashCode() {
        // useridx can be hashed directly because the constructor rejects null.
        int useridxHash = this.useridx.hashCode();
        String value = this.groupName;
        // Starts at 0 so that a null fontStoreUrl adds nothing at the end of the chain.
        int fontStoreUrlHash = 0;
        int groupNameHash;
        if (value == null) {
            groupNameHash = 0;
        } else {
            groupNameHash = value.hashCode();
        }

        value = this.nickname;
        int nicknameHash;
        if (value == null) {
            nicknameHash = 0;
        } else {
            nicknameHash = value.hashCode();
        }

        List<String> tags = this.tagList;
        int tagListHash;
        if (tags == null) {
            tagListHash = 0;
        } else {
            tagListHash = tags.hashCode();
        }

        value = this.storeUrl;
        int storeUrlHash;
        if (value == null) {
            storeUrlHash = 0;
        } else {
            storeUrlHash = value.hashCode();
        }

        value = this.fontStoreUrl;
        if (value != null) {
            fontStoreUrlHash = value.hashCode();
        }

        // Uses the usual 31-multiplier chain. With every optional field null, the result is
        // useridxHash times 31 to the fifth power, wrapping on overflow.
        return ((((useridxHash * 31 + groupNameHash) * 31 + nicknameHash) * 31 + tagListHash) * 31 + storeUrlHash) * 31 + fontStoreUrlHash;
    }
}
