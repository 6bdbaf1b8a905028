package com.soldeno.lysn.calendar.domains;

import java.io.Serializable;
import java.util.HashMap;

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

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("alarmType", alarmType);
        return map;
    }
}
