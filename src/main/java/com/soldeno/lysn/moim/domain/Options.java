/*
 * Holds two moim settings: the write level, which defaults to MOIM_AUTH_BASIC (900), and a
 * member-count display flag, which defaults to enabled (1).
 */
package com.soldeno.lysn.moim.domain;

public class Options {
    public static int MEMBER_COUNT_VIEW_ENABLE = 1;
    public static int MEMBER_COUNT_VIEW_DISABLE = 0;

    private int writeAuth = MoimUserProfile.MOIM_AUTH_BASIC;
    private int memberCntViewFlag = MEMBER_COUNT_VIEW_ENABLE;

    public int getMemberCntViewFlag() {
        return memberCntViewFlag;
    }

    public int getWriteAuth() {
        return writeAuth;
    }

    public void setMemberCntViewFlag(int memberCntViewFlag) {
        this.memberCntViewFlag = memberCntViewFlag;
    }

    public void setWriteAuth(int writeAuth) {
        this.writeAuth = writeAuth;
    }
}
