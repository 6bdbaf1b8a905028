/*
 * Holds a calendar push payload: the sender and recipient user indexes, the calendar index in
 * objectIdx, a push type and message code as strings, a date as an unparsed string, and a list of
 * extra string values. It only stores values, through getters and setters, and does no conversion
 * or validation.
 */
package com.soldeno.lysn.calendar.domains;

import java.util.List;

public class CalendarPushMessage {
    long commonIdx;
    String pushType;
    long objectIdx; // 캘린더 Idx
    String pvpushuidx;
    String useridx; // 수신자 사용자 인덱스
    String requestUserIdx; // 보내는 사용자 인덱스
    String rdateString;
    String messageCode;
    /**
     * Null until set; the meaning of each entry is not defined here.
     */
    List<String> etc;

    public long getCommonIdx() {
        return commonIdx;
    }

    public List<String> getEtc() {
        return etc;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public long getObjectIdx() {
        return objectIdx;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPvpushuidx() {
        return pvpushuidx;
    }

    public String getRdateString() {
        return rdateString;
    }

    public String getRequestUserIdx() {
        return requestUserIdx;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setCommonIdx(long commonIdx) {
        this.commonIdx = commonIdx;
    }

    public void setEtc(List<String> etc) {
        this.etc = etc;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setObjectIdx(long objectIdx) {
        this.objectIdx = objectIdx;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setPvpushuidx(String pvpushuidx) {
        this.pvpushuidx = pvpushuidx;
    }

    public void setRdateString(String rdateString) {
        this.rdateString = rdateString;
    }

    public void setRequestUserIdx(String requestUserIdx) {
        this.requestUserIdx = requestUserIdx;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }
}
