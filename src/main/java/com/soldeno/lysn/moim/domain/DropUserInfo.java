/*
 * Pairs a moim index (default 0) with a list of user index strings. The fields are public and are
 * also reachable through getters and setters.
 */
package com.soldeno.lysn.moim.domain;

import java.util.List;

public class DropUserInfo {
    public List<String> dropUserIdxList;
    public long moimIdx = 0;

    public List<String> getDropUserIdxList() {
        return dropUserIdxList;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public void setDropUserIdxList(List<String> dropUserIdxList) {
        this.dropUserIdxList = dropUserIdxList;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }
}
