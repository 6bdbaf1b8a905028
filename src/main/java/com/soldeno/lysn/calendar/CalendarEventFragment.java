/*
 * Supplies the base calendar screen with its data and actions, taking everything from the shared
 * CalendarEventCache singleton. Each query hook passes straight through to a cache lookup.
 * loadEvents asks the cache for a span of months and redraws both pagers only when the request
 * succeeds and the fragment is still attached. A tap opens EventDetailActivity unless the cache
 * flags the event's calendar as failed or deleted, in which case an error toast is shown instead.
 * A long press opens a profile only for events without a positive moim index.
 */
package com.soldeno.lysn.calendar;

import android.content.Intent;

import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarAPIResponse;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;

import java.util.Calendar;
import java.util.List;

public class CalendarEventFragment extends CalendarEventFragmentBase {

    @Override
    public List<Event> getEventsForMonth(long monthMillis) {
        return CalendarEventCache.getInstance().getEventsOnDate(monthMillis);
    }

    @Override
    public List<Event> getEventsForDay(long dayMillis) {
        // Through the base class's EventDayListener, a day page's timed-event list is filled from
        // this holiday lookup.
        return CalendarEventCache.getInstance().getHolidaysOnDate(dayMillis);
    }

    @Override
    public boolean canSelectDate(Calendar calendar) {
        return CalendarEventCache.getInstance().hasEventsOnDate(calendar);
    }

    @Override
    public boolean isDateMarked(Calendar calendar) {
        return CalendarEventCache.getInstance().hasHolidayOnDate(calendar);
    }

    @Override
    public void onEventClicked(CalendarInfo event) {
        if(event != null && getActivity()!=null) {
            // The failed check runs before the deleted check, so a calendar flagged both ways
            // shows the failure toast. In either case no detail screen is opened.
            if(CalendarEventCache.getInstance().isFailed(event.getCalendarIdx())) {
                ErrorCode.onShowErrorToast(getActivity(),7000007,null);
                return;
            }
            if(CalendarEventCache.getInstance().isDeleted(event.getCalendarIdx())) {
                ErrorCode.onShowErrorToast(getActivity(),7000006,null);
                return;
            }

            Intent eventDetailIntent = new Intent(getActivity(), EventDetailActivity.class);
            // Mode 0 and the calendar index are the only extras the detail activity receives from
            // this path.
            eventDetailIntent.putExtra("eventMode", 0);
            eventDetailIntent.putExtra(MainActivity.EXTRA_CALENDAR_IDX, event.getCalendarIdx());
            getActivity().startActivity(eventDetailIntent);
        }
    }

    @Override
    public void onProfileClicked(CalendarInfo event) {
        if (event == null) return;

        // Events with a positive moim index are ignored here without any feedback.
        if (event.getMoimIdx() <= 0) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(MainActivity.EXTRA_USER_IDX, event.getUseridx());
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
            startActivity(intent);
        }
    }

    @Override
    public void loadEvents(long monthMillis, int prevMonths, int nextMonths, boolean replaceAll) {
        CalendarEventCache.getInstance().requestMonthEvents(getActivity(), monthMillis, prevMonths, nextMonths, replaceAll, new CalendarEventCache.ResultCallback() {
            @Override
            public void onResult(boolean success, CalendarAPIResponse response) {
                // The cache may answer after the fragment has left its activity. The detached flag
                // and the activity check keep refreshAdapters away from dead views then, and a
                // failed request leaves the pagers untouched.
                if (!detached && getActivity() != null && success) {
                    refreshAdapters();
                }
            }
        });
    }
}
