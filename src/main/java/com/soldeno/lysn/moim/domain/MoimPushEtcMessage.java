/*
 * Holds the extra part of a push payload: moim index, requesting user, date text, object index, a
 * division key and a list of extra strings. Only divisionKey can be changed through a method; the
 * other fields are package-private.
 */
package com.soldeno.lysn.moim.domain;

import java.util.List;

public class MoimPushEtcMessage {
    long moimIdx = 0;
    String requestUser = null;
    String rdateString = null;
    /**
     * objectIdx starts at -1, so a value that was never filled differs from index 0.
     */
    long objectIdx = -1;
    long divisionKey = 0;

    List<String> etc = null;

    public long getDivisionKey() {
        return divisionKey;
    }

    public List<String> getEtc() {
        return etc;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public long getObjectIdx() {
        return objectIdx;
    }

    public String getRdateString() {
        return rdateString;
    }

    public String getRequestUser() {
        return requestUser;
    }

    public void setDivisionKey(long divisionKey) {
        this.divisionKey = divisionKey;
    }
}
