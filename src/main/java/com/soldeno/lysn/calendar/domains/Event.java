/*
 * Groups one event's member data, calendar data and system alarm data; the copy constructor copies
 * the member and calendar parts but not the alarm.
 */
package com.soldeno.lysn.calendar.domains;

public class Event {
    private MemberInfo memberInfo;
    private CalendarInfo calendarInfo;
    /**
     * Public and not copied by the copy constructor, so a copied Event always starts with this
     * field null.
     */
    public EventSystemAlarmInfo eventSystemAlarmInfo;

    public CalendarInfo getCalendarInfo() {
        return calendarInfo;
    }

    public EventSystemAlarmInfo getEventSystemAlarmInfo() {
        return eventSystemAlarmInfo;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setCalendarInfo(CalendarInfo calendarInfo) {
        this.calendarInfo = calendarInfo;
    }

    public void setEventSystemAlarmInfo(EventSystemAlarmInfo eventSystemAlarmInfo) {
        this.eventSystemAlarmInfo = eventSystemAlarmInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public Event() {}

    /**
     * With null input, all three fields stay null. Otherwise memberInfo is copied through
     * MemberInfo's own copy constructor, and calendarInfo through CalendarInfo(CalendarInfo),
     * which shares its lists and clears the translated text.
     */
    public Event(Event event) {
        if(event != null) {
            memberInfo = new MemberInfo(event.getMemberInfo());
            calendarInfo = new CalendarInfo(event.getCalendarInfo());
        }
    }
}
