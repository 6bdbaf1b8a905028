/*
 * Builds a vertical row with the time or period text, then the title, then an empty profile layout
 * that carries the id ll_event_item_profile. setEvent and setAllDayEvent both feed bind, and the
 * second forces the all-day format of CalendarEventCache.formatPeriod.
 */
package com.soldeno.lysn.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;

/**
 * A row of the day's event list: the event's time (or its all-day period) and title, and the
 * writer's profile area.
 */
public class EventItemView extends LinearLayout {
    private final TextView timeText;
    private final TextView titleText;

    public EventItemView(Context context) {
        this(context, null);
    }

    public EventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout profileLayout = new LinearLayout(context);
        profileLayout.setId(R.id.ll_event_item_profile);
        timeText = new TextView(context);
        titleText = new TextView(context);
        // The period may take a whole line: the title goes under it.
        setOrientation(VERTICAL);
        // The padding is in raw pixels, not dp.
        setPadding(24, 12, 24, 12);
        addView(timeText);
        addView(titleText);
        addView(profileLayout);
    }

    public void setEvent(Event event, long referenceMillis) {
        bind(event, false);
    }

    public void setAllDayEvent(Event event, long referenceMillis) {
        bind(event, true);
    }

    private void bind(Event event, boolean allDay) {
        // A null event, or one without calendar info, blanks both texts so that a reused row shows
        // nothing stale.
        CalendarInfo info = event != null ? event.getCalendarInfo() : null;
        if (info == null) {
            timeText.setText(null);
            titleText.setText(null);
            return;
        }
        titleText.setText(info.getTitle());
        if (info.getStartDate() != null && info.getEndDate() != null) {
            // The period is formatted as all-day when the caller asks for it or allDayFlag is 1.
            // For example, an event with flag 0 passed through setAllDayEvent still gets the
            // all-day format.
            timeText.setText(CalendarEventCache.getInstance().formatPeriod(info.getStartDate(), info.getEndDate(), allDay || info.getAllDayFlag() == 1, false));
        } else {
            // Without both dates there is no time text, but the title still shows.
            timeText.setText(null);
        }
    }
}
