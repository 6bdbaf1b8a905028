package com.soldeno.lysn.calendar.domains;

/**
 * Wraps a CalendarPushMessage together with its sound setting and a notify flag.
 */
public class CalendarPushMessageInfo {
    CalendarPushMessage calendar;
    String sound; // 소리 유무
    /**
     * Defaults to false when never set.
     */
    boolean noti; // 푸시

    public CalendarPushMessage getCalendar() {
        return calendar;
    }

    public String getSound() {
        return sound;
    }

    public boolean isNoti() {
        return noti;
    }

    public void setCalendar(CalendarPushMessage calendar) {
        this.calendar = calendar;
    }

    public void setNoti(boolean noti) {
        this.noti = noti;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
