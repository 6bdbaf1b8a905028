/*
 * A ListView of an event's attendees whose rows come from an AttendeeListAdapter given the
 * moimIdx. The click listener set later goes straight to that adapter.
 */
package com.soldeno.lysn.calendar.views;

import android.content.Context;
import android.widget.ListView;

import com.soldeno.lysn.calendar.adapter.AttendeeListAdapter;
import com.soldeno.lysn.calendar.domains.AttendeeInfo;

import java.util.List;

/**
 * The attendees of an event; a tapped attendee goes to the profile callback.
 */
public class EventAttendListView extends ListView {
    private final AttendeeListAdapter adapter;

    public EventAttendListView(Context context, List<AttendeeInfo> attendees, long moimIdx) {
        super(context);
        adapter = new AttendeeListAdapter(context, android.R.id.text1, attendees);
        adapter.setMoimIdx(moimIdx);
        setAdapter(adapter);
    }

    /**
     * May be called at any time after construction, since the adapter is built there.
     */
    public void setIOnEventTargetUserProfileCallback(AttendeeListAdapter.OnAttendeeClickListener listener) {
        adapter.setClickListener(listener);
    }
}
