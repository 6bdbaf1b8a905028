/*
 * Read-only record of an invitee: user index, name, profile images, a status and a count. The
 * INVITE_STATUS_ constants name status codes 0 to 4, so an object whose status is never set reads
 * as INVITE_STATUS_REQUEST (0).
 */
package com.soldeno.lysn.moim.domain;

public class InviteInfo {
    public static final int INVITE_STATUS_REQUEST = 0;
    public static final int INVITE_STATUS_ACCEPT = 1;
    public static final int INVITE_STATUS_IGNOR = 2;
    public static final int INVITE_STATUS_CANCLE = 3;
    public static final int INVITE_STATUS_DATE_OVER = 4;
    String useridx;
    String username;
    int status;
    String profileImg;
    String profileThumbImg;
    int count;

    public int getCount() {
        return count;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getProfileThumbImg() {
        return profileThumbImg;
    }

    public int getStatus() {
        return status;
    }

    public String getUseridx() {
        return useridx;
    }

    public String getUsername() {
        return username;
    }
}
