/*
 * Callbacks a calendar uses to mark holidays, gate day selection and report event updates.
 */
package com.soldeno.lysn.calendar.listener;

import java.util.Calendar;

public interface CalendarCallback {
    boolean isHoliday(Calendar calendar);

    boolean isAllowed(Calendar selectedDay);

    void onEventUpdated(long idx, int type, boolean result);
}
