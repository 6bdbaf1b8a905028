/*
 * Holds the data for one event's local alarm: the calendar index, title, message, start time and
 * the list of alarm times in milliseconds, along with an all-day flag and an id. It is
 * Serializable with a fixed serialVersionUID, so serialized copies stay readable after compatible
 * changes to the class. The copy constructor copies every field but shares the alarm-time list.
 */
package com.soldeno.lysn.calendar.domains;

import java.io.Serializable;
import java.util.List;

public class EventSystemAlarmInfo implements Serializable {

    public static final String TAG = "ITTalk_EventSystemAlarmInfo";
    /**
     * Starts at -1 until setUniqueId is called; it is public, so it can also be written directly.
     */
    public int uniqueId = -1;

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 300006266442965178L;

    private String title;
    private long calendarIdx;
    private String message;
    private long startMillis;
    /**
     * Null until set; the copy constructor passes the same list on, so a change to it shows in
     * both copies.
     */
    private List<Long> alarmMillisList;
    private boolean isAllDay = false;

    public List<Long> getAlarmMillisList() {
        return alarmMillisList;
    }

    public long getCalendarIdx() {
        return calendarIdx;
    }

    public String getMessage() {
        return message;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public String getTitle() {
        return title;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAlarmMillisList(List<Long> alarmMillisList) {
        this.alarmMillisList = alarmMillisList;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    public void setCalendarIdx(long calendarIdx) {
        this.calendarIdx = calendarIdx;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public EventSystemAlarmInfo() {}

    /**
     * With null input the defaults stay: uniqueId -1, isAllDay false, and null or 0 for the rest.
     */
    public EventSystemAlarmInfo(EventSystemAlarmInfo info) {
        if(info != null) {
            title = info.getTitle();
            calendarIdx = info.getCalendarIdx();
            message = info.getMessage();
            startMillis = info.getStartMillis();
            alarmMillisList = info.getAlarmMillisList();
            uniqueId = info.getUniqueId();
            isAllDay = info.isAllDay();
        }
    }
}
