/*
 * Holds the state of one reminder: the calendar index, type, push type, and the all-day, notified
 * and confirmed flags. The constructor fixes the index, type, push type and notified flag, since
 * those have no setters; only allDay and confirmed can change afterwards.
 */
package com.soldeno.lysn.calendar.reminder;

public class ReminderInfo {
    boolean allDay = false;
    /**
     * The constructor does not set this, so it starts false and changes only through setConfirmed.
     */
    boolean confirmed = false;
    boolean notified = false;
    long calendarIdx;

    int type;
    int pushType;

    public ReminderInfo(long calendarIdx, int type, int pushType, boolean allDay, boolean notified) {
        this.calendarIdx = calendarIdx;
        this.type = type;
        this.pushType = pushType;
        this.allDay = allDay;
        this.notified = notified;
    }

    public int getType() {
        return type;
    }

    public int getPushType() {
        return pushType;
    }

    public long getCalendarIdx(){
        return calendarIdx;
    }

    public boolean isAllDay(){
        return allDay;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
