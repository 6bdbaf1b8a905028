package com.soldeno.lysn.calendar.domains;

import com.soldeno.lysn.domains.DontalkAPIResponseBase;
import com.soldeno.lysn.userobject.UserInfo;

import java.util.List;

/**
 * Response body of the calendar calls. Each call fills only the fields it uses; alarmIdx is -1
 * when the server sent none.
 */
public class CalendarAPIResponse extends DontalkAPIResponseBase {
    public Event info;
    public List<Event> calendarInfoList;
    public List<Event> holidayInfoList;
    public List<UserInfo> userInfoList;
    public List<Long> delCalendarIdxList;
    public List<Long> failCalendarIdxList;
    public long alarmIdx = -1;
}
