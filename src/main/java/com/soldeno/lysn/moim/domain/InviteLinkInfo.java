/*
 * Holds an invite link with its expiry time, user index and moim index. The fields are public,
 * default to null or 0, and are also read through getters.
 */
package com.soldeno.lysn.moim.domain;

public class InviteLinkInfo {
    public String expireTime = null;
    public String useridx = null;
    public String link = null;
    public long moimIdx = 0;

    public String getExpireTime() {
        return expireTime;
    }

    public String getLink() {
        return link;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public String getUseridx() {
        return useridx;
    }
}
