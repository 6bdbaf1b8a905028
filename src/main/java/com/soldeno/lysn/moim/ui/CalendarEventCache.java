/*
 * Caches a moim's calendar events for a calendar fragment, indexing each event both by its
 * calendar index and under every calendar day it spans, keyed by year, then 1-based month, then
 * day of month. loadEvents computes a month range around a timestamp, formats it in GMT+09:00 and
 * asks MoimRepository for that moim's calendars; the callback feeds the returned list into
 * addEvents and then calls refreshAdapters. addEvents and removeEvents keep the two maps in step,
 * and the day index is read through getEventsForMonth and canSelectDate. The maps are created in
 * onCreate, so the cache methods need onCreate to have run first, and setMoimId should come before
 * loadEvents because the id is sent with the request. Clicks on events or profiles, and changes in
 * loading state, are passed to the registered listener.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;

import com.soldeno.lysn.calendar.CalendarEventFragmentBase;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarEventCache extends CalendarEventFragmentBase
{
    /**
     * The moim whose calendars loadEvents requests; it stays 0 until setMoimId is called.
     */
    private long    moimId  = 0;

    // year -> month (1-based) -> day of month -> calendar index -> event
    private HashMap< Integer, HashMap< Integer, HashMap< Integer, HashMap< Long, Event > > > > eventsByDate;
    /**
     * Maps calendar index to event for every event addEvents accepted, including ones whose end is
     * before their start and so are absent from eventsByDate.
     */
    private HashMap< Long, Event > eventsById;

    /**
     * Callbacks to the host: onEventChanged receives the CalendarInfo of a clicked event or
     * profile, and onLoadingChanged brackets a load started with isShowProgress.
     */
    public interface CalendarEventListener
    {
        void onEventChanged(CalendarInfo calendarInfo);
        void onLoadingChanged(boolean loading);
    }
    CalendarEventListener listener;

    /**
     * Shared by all instances and created lazily by addEvents or removeEvents; because it is
     * shared, every parse first sets the time zone that matches that event's all-day flag.
     */
    public static SimpleDateFormat dateFormat = null;
    /**
     * Compares only the year, month and day-of-month fields, each in its own Calendar's time zone,
     * so time of day is ignored; returns false if either argument is null.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2)
    {
        boolean ret = false;
        if(cal1 != null && cal2 != null)
        {
            int cal1Year = cal1.get(Calendar.YEAR);
            int cal1Month = cal1.get(Calendar.MONTH);
            int cal1Day = cal1.get(Calendar.DAY_OF_MONTH);

            int cal2Year = cal2.get(Calendar.YEAR);
            int cal2Month = cal2.get(Calendar.MONTH);
            int cal2Day = cal2.get(Calendar.DAY_OF_MONTH);

            if (cal1Year == cal2Year && cal1Month == cal2Month && cal1Day == cal2Day)
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Looks the event up by calendar index and returns null for an index that is not cached.
     */
    public Event getEvent(long id)
    {
        if(eventsById.get(id) != null)
        {
            return eventsById.get(id);
        }
        return null;
    }

    /**
     * Loads one month before and one after with isShowProgress false, so results merge into the
     * caches instead of replacing them and no loading callbacks fire, then passes the same value
     * to selectDate.
     */
    public void reloadEvent(long id)
    {
        loadEvents(id, 1, 1, false);
        selectDate(id);
    }


    /**
     * Reverses addEvents for each index, reading the cached event's own start and end so the days
     * cleared are the days it was stored under. An empty list, indexes of zero or below and
     * indexes missing from eventsById are all ignored.
     */
    public void removeEvents(List<Long> eventIdxList)
    {
        if(eventIdxList == null || eventIdxList.size() <= 0) return;
        if(eventsById == null || eventsById.size() <= 0) return;

        if(dateFormat == null)
        {
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        }
        // Reused across the loop; setTime resets both for each event.
        Calendar calStartDate = Calendar.getInstance();
        Calendar calEndDate = Calendar.getInstance();
        for (long eventIdx : eventIdxList)
        {
            if (eventIdx > 0)
            {
                try
                {
                    Event event = getEvent(eventIdx);
                    if(event != null && event.getCalendarInfo() != null)
                    {
                        // All-day times are read in the device zone and timed ones in GMT+09:00;
                        // the day keys below come from the default-zone Calendar either way.
                        if (event.getCalendarInfo().getAllDayFlag() == 1)
                        {
                            dateFormat.setTimeZone(TimeZone.getDefault());
                        }
                        else
                        {
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
                        }


                        calStartDate.setTime(dateFormat.parse(event.getCalendarInfo().getStartDate()));
                        calEndDate.setTime(dateFormat.parse(event.getCalendarInfo().getEndDate()));

                        long startTime = calStartDate.getTimeInMillis();
                        long endTime = calEndDate.getTimeInMillis();

                        // The id entry is dropped before the range check, so an event whose end
                        // precedes its start still leaves eventsById.
                        if (eventsById.containsKey(eventIdx))
                        {
                            eventsById.remove(eventIdx);
                        }
                        // With the end before the start, stepping forward a day at a time would
                        // never reach the end day and the loop below would not stop; such events
                        // were never put in the day index.
                        if(endTime < startTime)
                        {
                            continue;
                        }
                        // Walks day by day from start to end inclusive, testing lastDate before
                        // advancing so the end day is cleared too; an event from 23:00 on one day
                        // to 01:00 two days later clears three day entries.
                        while (true)
                        {
                            boolean lastDate = isSameDay(calStartDate, calEndDate);
                            int year = calStartDate.get(Calendar.YEAR);
                            int month = calStartDate.get(Calendar.MONTH) + 1;
                            int day = calStartDate.get(Calendar.DAY_OF_MONTH);
                            HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> eventHashYear = eventsByDate.get(year);
                            if (eventHashYear != null)
                            {
                                HashMap<Integer, HashMap<Long, Event>> eventHashMonth = eventHashYear.get(month);
                                if (eventHashMonth != null)
                                {
                                    HashMap<Long, Event> eventHashDate = eventHashMonth.get(day);
                                    if (eventHashDate != null)
                                    {
                                        if (eventHashDate.containsKey(eventIdx))
                                        {
                                            eventHashDate.remove(eventIdx);
                                        }
                                        // Empty day and month maps are pruned bottom-up after each
                                        // removal.
                                        if (eventHashDate.size() <= 0)
                                        {
                                            eventHashMonth.remove(day);
                                        }
                                        if (eventHashMonth.size() <= 0)
                                        {
                                            eventHashYear.remove(month);
                                        }
                                        if (eventHashYear.size() <= 0)
                                        {
                                            eventHashYear.remove(year);
                                        }
                                    }
                                }
                            }
                            if (lastDate)
                            {
                                break;
                            }
                            calStartDate.add(Calendar.DATE, 1);
                        }
                    }
                }
                catch (Exception e)
                {
                    // events with unparsable dates are skipped
                }
            }
        }
    }

    public void setMoimId(long id)
    {
        this.moimId = id;
    }

    public void setListener(CalendarEventListener listener)
    {
        this.listener = listener;
    }

    /**
     * Indexes each event under its calendar index and under every day from its start to its end
     * inclusive, in the device time zone. An index already cached is removed first, so days from
     * its old range keep no stale entry. Events without CalendarInfo are skipped and a null list
     * does nothing.
     */
    public void addEvents(List<Event> events)
    {
        if(events == null) return;

        if(dateFormat == null)
        {
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        }
        Calendar calStartDate = Calendar.getInstance();
        Calendar calEndDate = Calendar.getInstance();

        for(Event event: events)
        {
            if(event.getCalendarInfo() == null) continue;
            {
                try
                {
                    long eventIdx = event.getCalendarInfo().getCalendarIdx();


                    if (event.getCalendarInfo().getAllDayFlag() == 1)
                    {
                        dateFormat.setTimeZone(TimeZone.getDefault());
                    }
                    else
                    {
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
                    }


                    calStartDate.setTime(dateFormat.parse(event.getCalendarInfo().getStartDate()));
                    calEndDate.setTime(dateFormat.parse(event.getCalendarInfo().getEndDate()));

                    long startTime = calStartDate.getTimeInMillis();
                    long endTime = calEndDate.getTimeInMillis();

                    // removeEvents works from the still-cached old event's dates; it also resets
                    // the shared format's zone, which does not matter here because both dates were
                    // already parsed.
                    if (eventsById.containsKey(eventIdx))
                    {
                        List<Long> removeEvents = new ArrayList<>();
                        removeEvents.add(eventIdx);
                        removeEvents(removeEvents);
                    }

                    // Stored by id before the range check, so an event that ends before it starts
                    // can be fetched with getEvent but is shown on no day.
                    eventsById.put(eventIdx, event);
                    if(endTime < startTime)
                    {
                        continue;
                    }

                    // The same inclusive day walk as in removeEvents: an event ending two calendar
                    // days after it starts is put under three day keys, with each map level
                    // created on first use.
                    while (true)
                    {
                        boolean lastDate = isSameDay(calStartDate, calEndDate);
                        int year = calStartDate.get(Calendar.YEAR);
                        int month = calStartDate.get(Calendar.MONTH) + 1;
                        int day = calStartDate.get(Calendar.DAY_OF_MONTH);

                        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> eventHashYear = eventsByDate.get(year);
                        if (eventHashYear == null)
                        {
                            eventHashYear = new HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> ();
                            eventsByDate.put(year, eventHashYear);
                        }

                        HashMap<Integer, HashMap<Long, Event>> eventHashMonth = eventHashYear.get(month);
                        if (eventHashMonth == null)
                        {
                            eventHashMonth = new HashMap<Integer, HashMap<Long, Event>> ();
                            eventHashYear.put(month, eventHashMonth);
                        }

                        HashMap<Long, Event> eventHashDate = eventHashMonth.get(day);
                        if (eventHashDate == null)
                        {
                            eventHashDate = new HashMap<Long, Event> ();
                            eventHashMonth.put(day, eventHashDate);
                        }

                        // Keyed by calendar index, so the same event added twice to a day takes
                        // one slot.
                        eventHashDate.put(eventIdx, event);

                        if(lastDate)
                        {
                            break;
                        }
                        calStartDate.add(Calendar.DATE, 1);
                    }

                }
                catch (Exception e)
                {
                    // events with unparsable dates are skipped
                }
            }
        }
    }

    /**
     * Returns the events stored under the timestamp's year, month and day of month in the device
     * time zone, in map order, or an empty list when that day has none.
     */
    @Override
    public List<Event> getEventsForMonth(long timeInMillis) {
        List<Event> ret = new ArrayList<> ();
        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> eventHashYear;
        HashMap<Integer, HashMap<Long, Event>> eventHashMonth;
        HashMap<Long, Event> eventHashDate;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);

        eventHashYear = eventsByDate.get(cal.get(Calendar.YEAR));
        if (eventHashYear != null)
        {
            eventHashMonth = eventHashYear.get(cal.get(Calendar.MONTH) + 1);

            if (eventHashMonth != null)
            {
                eventHashDate = eventHashMonth.get(cal.get(Calendar.DATE));

                if(eventHashDate != null && eventHashDate.size() > 0)
                {
                    for(Event event: eventHashDate.values())
                    {
                        ret.add(event);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Always returns a new empty list, and isDateMarked below always returns false.
     */
    @Override
    public List<Event> getEventsForDay(long timeInMillis) {
        List<Event> ret = new ArrayList<> ();
        return ret;
    }

    @Override
    public boolean isDateMarked(Calendar cal) {
        return false;
    }

    /**
     * A date can be selected only when its day map exists and is non-empty; before onCreate the
     * cache is null and no date can be selected.
     */
    @Override
    public boolean canSelectDate(Calendar cal) {
        if(eventsByDate == null)
        {
            return false;
        }
        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> eventHashYear = eventsByDate.get(cal.get(Calendar.YEAR));
        if (eventHashYear != null)
        {
            HashMap<Integer, HashMap<Long, Event>> eventHashMonth = eventHashYear.get(cal.get(Calendar.MONTH) + 1);

            if (eventHashMonth != null)
            {
                HashMap<Long, Event> eventHashDate = eventHashMonth.get(cal.get(Calendar.DATE));

                if(eventHashDate != null && eventHashDate.size() > 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Event clicks and profile clicks both go to onEventChanged; nothing happens without a
     * listener.
     */
    @Override
    public void onEventClicked(CalendarInfo calendarInfo) {
        if(this.listener != null)
        {
            this.listener.onEventChanged(calendarInfo);
        }
    }

    /**
     * The caches exist only from here on, and the other cache methods assume this has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventsByDate = new HashMap<>();
        eventsById = new HashMap<>();
    }

    @Override
    public void onProfileClicked(CalendarInfo calendarInfo) {
        if(this.listener != null)
        {
            this.listener.onEventChanged(calendarInfo);
        }

    }

    /**
     * Requests the months from firstMonth before the timestamp's month through secondMonth after
     * it: for a time in month M with both set to 1, the start is 00:00 on the first of M-1 and the
     * end is 00:00 on the first of M+2.
     */
    @Override
    public void loadEvents(long timeInMills, int firstMonth, int secondMonth, boolean isShowProgress) {

        // The matching onLoadingChanged(false) comes from the callback, on success or failure.
        if(isShowProgress)
        {
            if(this.listener != null)
            {
                this.listener.onLoadingChanged(true);
            }
        }

        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();

        if(timeInMills == 0)
        {
            //timeInMills 0 일 경우 오늘 날짜로 셋팅
        }
        else
        {
            calStart.setTimeInMillis(timeInMills);
            calEnd.setTimeInMillis(timeInMills);
        }

        Calendar calendarServerTime = Calendar.getInstance();
        long serverTimeMillis = System.currentTimeMillis();
        calendarServerTime.setTimeInMillis(serverTimeMillis);

        String startDate, endDate;
        // A local format that shadows the static one, so setting its zone here does not disturb
        // parsing in addEvents. The fields are set in the device zone but the strings are written
        // in GMT+09:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));

        // Truncates to midnight on the first of the month before shifting, so the range starts on
        // a month boundary.
        calStart.set(Calendar.DATE, 1);
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);
        calStart.add(Calendar.MONTH, - firstMonth);

        startDate = dateFormat.format(calStart.getTime());

        calEnd.set(Calendar.DATE, 1);
        calEnd.set(Calendar.HOUR_OF_DAY, 0);
        calEnd.set(Calendar.MINUTE, 0);
        calEnd.set(Calendar.SECOND, 0);
        calEnd.set(Calendar.MILLISECOND, 0);
        // Adding secondMonth + 1 puts the end on the first of the month after the last requested
        // one.
        calEnd.add(Calendar.MONTH, secondMonth + 1);

        endDate = dateFormat.format(calEnd.getTime());


        MoimRepository moimManager = MoimRepository.Companion.getInstance();

        moimManager.getCalendars(getActivity(), moimId, startDate, endDate, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> result) {
                // Nothing is done once the fragment has no activity, since the preference write
                // below needs it.
                if(getActivity() == null) return;

                if (success) {
                    // A load that showed progress acts as a full reload, emptying both caches so
                    // events missing from the new result disappear; without progress the results
                    // merge.
                    if(isShowProgress)
                    {
                        eventsById.clear();
                        eventsByDate.clear();
                        if(listener != null)
                        {
                            listener.onLoadingChanged(false);
                        }
                    }

                    // A nonzero error code empties the caches even on a merging load.
                    if(result.getErrorCode() != 0)
                    {
                        eventsById.clear();
                        eventsByDate.clear();
                    }
                    else
                    {
                        if(result.getData() != null && result.getData().calendarInfoList != null)
                        {
                            addEvents(result.getData().calendarInfoList);
                            // After events are added, the server time formatted by AppUtils is
                            // stored as this moim's calendar marker.
                            AppPreferences.getInstance().setMoimCalendarNewMarker(getActivity(), moimId
                                    , AppUtils.getTimestampFormat().format(new Date(AppPreferences.getServerTimeMillis())));
                        }
                    }
                    // Runs on every successful response, including ones with an error code, so the
                    // views follow the cleared or updated cache.
                    refreshAdapters();
                }
                else if(isShowProgress && listener != null)
                {
                    // On failure the caches are left as they were; only the loading state is
                    // reset, and only if it was raised.
                    listener.onLoadingChanged(false);
                }
            }
        });
    }
}
