/*
 * Holds one event alarm: who receives it, who sent it, the event's title and dates, and a message
 * code saying what happened to the event. The fields are plain values with getters and setters and
 * no validation, and the dates are kept as strings without being parsed here.
 */
package com.soldeno.lysn.calendar.domains;

public class AlarmInfo {

    String commonAlarmIdx; // 알람 인덱스
    String useridx; // 알람 받는 사람
    String requestUserIdx; // 알람 보낸 사람
    String title; // 일정 제목
    String startDate; // 시작일
    String endDate; // 종료일
    /**
     * Plain int with no meaning assigned in this class; it defaults to 0.
     */
    int confirmAlarmFlag;
    long calendarIdx; // 캘린더 인덱스
    int allDayFlag = 0; // 종일
    /**
     * Kept as a raw string with no parsing or checking.
     */
    String confirmd;
    String messageCode; // 메시지 코드
    String created; // 생성일
    /**
     * Both type and pushType default to 0 when they are never set.
     */
    int type = 0; // 타입
    int pushType = 0;// 푸시 타입

    /**
     * Codes meant for messageCode; they are strings because messageCode is a String, so compare
     * them with equals rather than ==.
     */
    public static final String EVENT_ALARM_MESSAGE_CODE_TITLE_CHANGE = "5001"; // 제목 변경
    public static final String EVENT_ALARM_MESSAGE_CODE_DATE_CHANGE = "5002"; // 일시 변경
    public static final String EVENT_ALARM_MESSAGE_CODE_TITLE_N_DATE_CHANGE = "5004"; // 제목과 일시 변경
    public static final String EVENT_ALARM_MESSAGE_CODE_EXCEPT = "5008"; // 이번 일정만 제외
    public static final String EVENT_ALARM_MESSAGE_CODE_DELETE = "5009"; // 일정 삭제
    public static final String EVENT_ALARM_MESSAGE_CODE_CREATED = "5011"; // 일정 생성

    public int getAllDayFlag() {
        return allDayFlag;
    }

    public long getCalendarIdx() {
        return calendarIdx;
    }

    public String getCommonAlarmIdx() {
        return commonAlarmIdx;
    }

    public int getConfirmAlarmFlag() {
        return confirmAlarmFlag;
    }

    public String getConfirmd() {
        return confirmd;
    }

    public String getCreated() {
        return created;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public int getPushType() {
        return pushType;
    }

    public String getRequestUserIdx() {
        return requestUserIdx;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setAllDayFlag(int allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public void setCalendarIdx(long calendarIdx) {
        this.calendarIdx = calendarIdx;
    }

    public void setCommonAlarmIdx(String commonAlarmIdx) {
        this.commonAlarmIdx = commonAlarmIdx;
    }

    public void setConfirmAlarmFlag(int confirmAlarmFlag) {
        this.confirmAlarmFlag = confirmAlarmFlag;
    }

    public void setConfirmd(String confirmd) {
        this.confirmd = confirmd;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRequestUserIdx(String requestUserIdx) {
        this.requestUserIdx = requestUserIdx;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }
}
