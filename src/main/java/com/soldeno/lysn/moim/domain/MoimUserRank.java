/*
 * Holds a message and a list of user rank strings, both null until their setters run. The getter
 * returns the stored list itself.
 */
package com.soldeno.lysn.moim.domain;

import java.util.List;

public class MoimUserRank {
    private String msg;
    private List<String> userRankList;

    public String getMsg() {
        return msg;
    }

    public List<String> getUserRankList() {
        return userRankList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserRankList(List<String> userRankList) {
        this.userRankList = userRankList;
    }
}
