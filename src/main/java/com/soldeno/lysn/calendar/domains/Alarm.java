package com.soldeno.lysn.calendar.domains;

import java.io.Serializable;

/**
 * One reminder of an event: alarmType is the number of minutes before the start.
 */
public class Alarm implements Serializable {
    private int alarmType;

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }
}
