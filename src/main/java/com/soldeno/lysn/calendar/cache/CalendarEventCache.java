/*
 * Keeps one shared, in-memory cache of calendar events and holidays and the server calls that fill
 * and change it. Each event is stored twice: once by its calendarIdx, and once under every day
 * from its start date to its end date in a year → month → day → id map. Request methods send a
 * body through RequestManager and report back through ResultCallback. Successful answers save the
 * user list, then feed cacheEvents or cacheHolidays, then extend the deleted and failed id lists.
 * cacheEvents and removeEvents must parse dates in the same time zone so that removal visits the
 * same days that insertion did. The remaining members are helpers for the calendar screen: alarm
 * code conversion, period and alarm text, and lazily built Paints.
 */
package com.soldeno.lysn.calendar.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.calendar.CalendarEventAlarmManager;
import com.soldeno.lysn.calendar.domains.Alarm;
import com.soldeno.lysn.calendar.domains.CalendarAPIResponse;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.MemberInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.google.gson.Gson;
import app.network.ApiCallback;
import app.network.RequestManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * All state lives on the one instance returned by getInstance. The maps and lists are plain
 * HashMaps and ArrayLists, changed inside request callbacks and read by the getters with no
 * locking.
 */
public class CalendarEventCache {
    /**
     * Built lazily by getTimeFormat and set back to null by resetCalendars, so the next
     * getTimeFormat call rebuilds it for the current default locale. formatPeriod declares a local
     * variable with the same name, which hides this field.
     */
    public static SimpleDateFormat timeFormat = null;
    /**
     * Shared by removeEvents, cacheEvents, cacheHolidays and parseServerDate. It parses 14-digit
     * year-to-second strings. A SimpleDateFormat keeps its time zone between calls, so each user
     * sets the zone right before parsing rather than trusting what the previous caller left.
     */
    public static SimpleDateFormat serverDateFormat = null;

    /**
     * The Paints are created on first request by their getters. Colour and size are resolved from
     * the Context given on that first call, and any later Context is ignored.
     */
    Paint blackTextPaint = null, mgtTextPaint = null, mgtBoldTextPaint = null, mgtStrokePaint = null;
    /**
     * Builds a 1dp stroke in clr_mgt once, then returns the same object on every call. Changes a
     * caller makes to it are seen by every other caller.
     */
    public Paint getMgtStrokePaint(Context context) {
        if(mgtStrokePaint == null) {
            mgtStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mgtStrokePaint.setColor(ContextCompat.getColor(context, R.color.clr_mgt));
            mgtStrokePaint.setStrokeWidth(AppUtils.dpToPx(context, 1f));
        }
        return mgtStrokePaint;
    }

    Paint whiteTextPaint = null;
    Paint  bk10TextPaint = null;
    Paint mainBoldTextPaint = null;
    Paint mainStrokePaint = null, bkStrokePaint = null;
    Paint spareStrokePaint = null;
    Paint spareBoldPaint = null;

    private Gson gson = ChatRoomManager2.getGson();

    /**
     * Keys are the year, the month as Calendar.MONTH + 1 (January is 1), the day of month, and
     * then the calendarIdx. An event lasting three days sits in three day maps. removeEvents
     * deletes day, month and year maps once they are empty, so a key that is present always has at
     * least one event under it.
     */
    private HashMap<Integer, HashMap<Integer, HashMap<Integer,HashMap<Long, Event>>>> eventsByDate = new HashMap<Integer, HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>>>();
    /**
     * Holds one entry per calendarIdx. cacheEvents checks it to decide whether an older copy must
     * first be taken off its dates, and removeEvents reads the old dates from it.
     */
    private HashMap<Long, Event> eventsById = new HashMap<Long, Event>();

    /**
     * Same shape and month numbering as eventsByDate. Only cacheHolidays writes here, and nothing
     * in this class removes entries, including clearEvents and the resetCache path of
     * requestMonthEvents.
     */
    private HashMap<Integer, HashMap<Integer, HashMap<Integer,HashMap<Long, Event>>>> holidaysByDate = new HashMap<Integer, HashMap<Integer, HashMap<Integer,HashMap<Long, Event>>>>();
    private HashMap<Long, Event> holidaysById = new HashMap<Long, Event>();

    /**
     * Filled from delCalendarIdxList in the list and month answers, and after a successful
     * requestCalendar or updateAlarmFlag. removeDeleted takes one id out. It is a List, so the
     * same id can appear more than once; contains still reports it.
     */
    private List<Long> deletedIdxList = new ArrayList<Long>();
    /**
     * Filled from failCalendarIdxList. cacheEvents drops an id here once that event is cached
     * again.
     */
    private List<Long> failedIdxList = new ArrayList<Long>();

    /**
     * These two are handed out by getStartCalendar and getEndCalendar and moved to now by
     * resetCalendars. The caching methods declare locals with the same names, so they never move
     * these.
     */
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();

    /**
     * Compares year, month and day, each read in that calendar's own time zone, and ignores the
     * time of day. A null on either side gives false. The day walks use this check to stop on the
     * end date.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if(calendar1==null || calendar2==null) {
            return false;
        }
        int year1 = calendar1.get(Calendar.YEAR), month1 = calendar1.get(Calendar.MONTH), day1 = calendar1.get(Calendar.DAY_OF_MONTH);
        int year2 = calendar2.get(Calendar.YEAR), month2 = calendar2.get(Calendar.MONTH), day2 = calendar2.get(Calendar.DAY_OF_MONTH);
        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * isOK is false with a null response when offline, on bad input or on a transport failure.
     * isOK is false with the response itself when ret is null or false. isOK is true only when ret
     * is true.
     */
    public interface ResultCallback {
        void onResult(boolean isOK, CalendarAPIResponse response);
    }

    /**
     * Fetches one calendar through requestCalendars, which also caches it. Only when the answer
     * carries at least one calendar does this re-arm its alarms (passing false to setEventAlarms)
     * and broadcast ACTION_CALENDAR_EVENT_LIST_CHANGED so that open screens reload. A null context
     * returns before any request is made.
     */
    public static void refreshCalendar(final Context context, long calendarIdx) {
        if(context==null)
            return;
        List<Long> calendarIdxList = new ArrayList<Long>();
        calendarIdxList.add(calendarIdx);
        CalendarEventCache.getInstance().requestCalendars(context, calendarIdxList, new ResultCallback() {
            @Override
            public void onResult(boolean isOK, CalendarAPIResponse response) {
                if(context!=null && isOK && response!=null) {
                    if(response.calendarInfoList!=null && response.calendarInfoList.size()>0) {
                        CalendarEventAlarmManager.setEventAlarms(context, response.calendarInfoList, false);
                        context.sendBroadcast(new Intent(AppUtils.ACTION_CALENDAR_EVENT_LIST_CHANGED));
                    }
                }
            }
        });

    }

    /**
     * Builds the create or update body from the event. The caller must pass an event whose
     * calendarInfo and memberInfo are non-null; updateEvent and createEvent check this before
     * calling. A null event gives an empty map.
     */
    private HashMap<String, Object> toRequestMap(Event event) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        if(event == null) {
            return dataMap;
        }
        CalendarInfo calendarInfo = event.getCalendarInfo();
        // An id of 0 or less is left out, so a new event that has no server id sends no
        // calendarIdx key at all.
        if(calendarInfo.getCalendarIdx() > 0) {
            dataMap.put("calendarIdx", calendarInfo.getCalendarIdx());
        }
        // These five keys are always sent, even when their values are null. The keys below are
        // added only when their value is non-null or the list is non-empty.
        dataMap.put("title", calendarInfo.getTitle());
        dataMap.put("startDate", calendarInfo.getStartDate());
        dataMap.put("endDate", calendarInfo.getEndDate());
        dataMap.put("allDayFlag", calendarInfo.getAllDayFlag());
        dataMap.put("type", calendarInfo.getType());
        if(calendarInfo.getDescription()!=null) {
            dataMap.put("description", calendarInfo.getDescription());
        }
        if(calendarInfo.getEtcMetaData()!=null) {
            dataMap.put("etcMetaData", calendarInfo.getEtcMetaData());
        }
        if(calendarInfo.getAttendeeList()!=null && calendarInfo.getAttendeeList().size()>0) {
            List<Map<String, Object>> attendeeList = new ArrayList<Map<String, Object>>();
            for(int i=0;i<calendarInfo.getAttendeeList().size();i++) {
                attendeeList.add(calendarInfo.getAttendeeList().get(i).toMap());
            }
            dataMap.put("attendeeList", attendeeList);
        }
        MemberInfo memberInfo = event.getMemberInfo();
        // Alarms come from memberInfo, not calendarInfo, so the body carries the alarms of the
        // member who is saving.
        if(memberInfo.getAlarmList()!=null && memberInfo.getAlarmList().size()>0) {
            List<Map<String , Object>> alarmList = new ArrayList<Map<String, Object>>();
            for(int i=0;i<memberInfo.getAlarmList().size();i++) {
                alarmList.add(memberInfo.getAlarmList().get(i).toMap());
            }
            dataMap.put("alarmList", alarmList);
        }
        // Attachments are serialised with toMapForCalendar, not toMap like the attendees and
        // alarms.
        if(calendarInfo.getAttachFileInfo() != null && calendarInfo.getAttachFileInfo().size() > 0) {
            List<Map<String, Object>> attachList = new ArrayList<Map<String, Object>>();
            for(int i=0;i<calendarInfo.getAttachFileInfo().size();i++) {
                attachList.add(calendarInfo.getAttachFileInfo().get(i).toMapForCalendar());
            }
            dataMap.put("attachFileInfo", attachList);
        }
        return dataMap;
    }

    /**
     * All-day ranges are parsed with toMillis, while timed ranges are parsed with
     * parseTimestampKst and get a time after each date. An all-day span shorter than 86,400,000 ms
     * shows only the start date. For example, start and end at the same midnight differ by 0 and
     * give one date, while two consecutive midnights differ by exactly 86,400,000 and give both
     * dates. isForEventDetail only decides whether the end goes on a new line.
     */
    public String formatPeriod(String startDateString, String endDateString, boolean isAllDay, boolean isForEventDetail) {
        // FULL date style in the default locale, so the weekday and month names follow the device
        // language.
        DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.FULL);
        // This pattern is fixed as "a hh:mm" in the default locale, so it does not follow the
        // English/other split made by getTimeFormat.
        SimpleDateFormat timeFormat = new SimpleDateFormat("a hh:mm");

        String startString, endString;
        if(isAllDay) {
            long startMilis = getInstance().toMillis(startDateString);
            long endMilis = getInstance().toMillis(endDateString);

            // 60*60*24*1000L is one day in milliseconds. The L makes the product a long.
            if(endMilis - startMilis < 60*60*24*1000L) {
                startString = dateFormat.format(new Date(startMilis));
                endString = "";
            } else {
                startString = dateFormat.format(new Date(startMilis));
                endString = dateFormat.format(new Date(endMilis));
            }
        } else {
            long startMilis = com.soldeno.lysn.tools.AppUtils.parseTimestampKst(startDateString);
            long endMilis = com.soldeno.lysn.tools.AppUtils.parseTimestampKst(endDateString);
            // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds, so the
            // long can be passed without a Date.
            startString  = dateFormat.format(new Date(startMilis)) + " " + timeFormat.format(startMilis);
            endString = dateFormat.format(new Date(endMilis)) + " " + timeFormat.format(endMilis);
        }
        if(isForEventDetail) {
            // An empty end string means a single all-day date. In that case no "~" is added, and
            // the start string is returned alone.
            if(!endString.isEmpty()) {
                startString = startString + " ~\n" + endString;
            }
        } else {
            if(!endString.isEmpty()) {
                startString = startString + " ~ " + endString;
            }
        }
        return startString;
    }

    /**
     * Turns an alarm code from toAlarmCodes into label text. All-day events use codes 0 to 7, and
     * timed events use codes 0 to 9. For timed codes 1 to 9, a number is put in front of a unit
     * string; for example, code 3 gives "15" followed by the min_before text. An unknown code
     * returns an empty string.
     */
    public String getAlarmText(Context context, int isAllDay, int alarmType) {
        String alarmText = "";
        if(isAllDay == 1) {
            switch (alarmType) {
                case 0: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag0); break; //'오전 9시'
                case 1: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag1); break; //'정각'
                case 2: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag2); break; //'하루 전날 오후 5시'
                case 3: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag3); break; //'하루 전날 오전 9시'
                case 4: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag4); break; //'2일 전날 오후 5시'
                case 5: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag5); break; //'2일 전날 오전 9시'
                case 6: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag6); break; //'1주일 전날 오후 5시'
                case 7: alarmText = context.getString(R.string.calendar_event_alarm_all_day_flag7); break; //'1주일 전날 오전 9시'
                default: break;
            }
        } else {
            switch (alarmType) {
                case 0: alarmText = context.getString(R.string.event_alarm_on_time); break;
                case 1: alarmText = (5) + context.getString(R.string.min_before); break; //'5분 전'
                case 2: alarmText = (10) + context.getString(R.string.min_before); break; //'10분 전'
                case 3: alarmText = (15) + context.getString(R.string.min_before); break; //'15분 전'
                case 4: alarmText = (30) + context.getString(R.string.min_before); break; //'30분 전'
                case 5: alarmText = (1) + context.getString(R.string.hour_before); break; //'1시간 전'
                case 6: alarmText = (2) + context.getString(R.string.hour_before); break; //'2시간 전'
                case 7: alarmText = (1) + context.getString(R.string.day_before); break; //'하루 전'
                case 8: alarmText = (2) + context.getString(R.string.day_before); break; //'2일 전'
                case 9: alarmText = (1) + context.getString(R.string.weekend_before); break; //'1주 전'
                default: break;
            }
        }
        return alarmText;
    }

    /**
     * Looks the day up in the device's default-zone fields, adding 1 to Calendar.MONTH to match
     * the keys that cacheEvents uses. It returns true only when the day map holds at least one
     * event.
     */
    public boolean hasEventsOnDate(Calendar day) {
        if(eventsByDate == null)
            return false;
        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> year = eventsByDate.get(day.get(Calendar.YEAR));
        if(year != null) {
            HashMap<Integer, HashMap<Long, Event>> month = year.get(day.get(Calendar.MONTH) + 1);
            if(month != null) {
                HashMap<Long, Event> events = month.get(day.get(Calendar.DAY_OF_MONTH));
                if(events!= null && events.size()>0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup as hasEventsOnDate, against the holiday index.
     */
    public boolean hasHolidayOnDate(Calendar day) {
        if(holidaysByDate == null)
            return false;
        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> year = holidaysByDate.get(day.get(Calendar.YEAR));
        if(year != null) {
            HashMap<Integer, HashMap<Long, Event>> month = year.get(day.get(Calendar.MONTH) + 1);
            if(month != null) {
                HashMap<Long, Event> events = month.get(day.get(Calendar.DAY_OF_MONTH));
                if(events!= null && events.size()>0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * contains boxes the long to a Long, so the check compares values, not references.
     */
    public boolean isDeleted(long calendarIdx) {
        if (deletedIdxList != null && deletedIdxList.contains(calendarIdx))
            return true;
        return false;
    }

    public boolean isFailed(long calendarIdx) {
        if (failedIdxList != null && failedIdxList.contains(calendarIdx))
            return true;
        return false;
    }

    /**
     * For each id, reads the cached copy's dates, drops the id from eventsById, then walks every
     * day from start to end and removes the id there. The event must still be in eventsById when
     * this runs, because that copy supplies the dates. Any exception, such as a date that cannot
     * be parsed, skips only that id. Because the id is removed after parsing, a parse failure
     * leaves it in both indexes.
     */
    public void removeEvents(List<Long> calendarIdxList) {
        if(calendarIdxList == null || calendarIdxList.size() ==0) {
            return;
        }
        // With nothing cached there is nothing to read dates from, so the whole list is ignored.
        if(eventsById==null || eventsById.size()==0)
            return;

        if(serverDateFormat==null) {
            serverDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        }
        // Local calendars, so the shared start and end calendars returned by the getters are not
        // moved by the walk.
        Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
        for(long idx : calendarIdxList) {
            // Ids of 0 or less are skipped; toRequestMap never sends such ids either.
            if(idx <= 0) {
                continue;
            }

            try {
                Event e = getCachedEvent(idx);
                if (e == null || e.getCalendarInfo() == null) {
                    continue;
                }
                // The zone must match the one cacheEvents used, or the walk could start or end one
                // day off and leave the id under a day it never visits. All-day dates use the
                // device zone, and timed dates use GMT+0900.
                if (e.getCalendarInfo().getAllDayFlag() == 1) {
                    serverDateFormat.setTimeZone(TimeZone.getDefault());
                } else {
                    serverDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
                }
                startCalendar.setTime(serverDateFormat.parse(e.getCalendarInfo().getStartDate()));
                endCalendar.setTime(serverDateFormat.parse(e.getCalendarInfo().getEndDate()));
                long startMilis = startCalendar.getTimeInMillis(), endMilis = endCalendar.getTimeInMillis();

                if (eventsById.containsKey(idx)) {
                    eventsById.remove(idx);
                }

                // An event whose end is before its start was indexed under no day by cacheEvents.
                // Dropping it from eventsById is therefore enough.
                if (endMilis < startMilis) {
                    continue;
                }

                // The last-day test happens before the step forward, so the end day is also
                // processed. For example, a start on day 1 at 10:00 and an end on day 3 at 08:00
                // visits days 1, 2 and 3: after two steps the start is day 3 at 10:00, which is
                // the same day as the end. A missing year, month or day map just moves on to the
                // next day.
                while (true) {
                    boolean isLastDay = isSameDay(startCalendar, endCalendar);

                    // Month keys are 1-based, as in cacheEvents.
                    int year = startCalendar.get(Calendar.YEAR), month = startCalendar.get(Calendar.MONTH) + 1, day = startCalendar.get(Calendar.DAY_OF_MONTH);
                    HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> yearList = eventsByDate.get(year);
                    if (yearList == null) {
                        if (isLastDay) {
                            break;
                        }
                        startCalendar.add(Calendar.DATE, 1);
                        continue;
                    }
                    HashMap<Integer, HashMap<Long, Event>> monthList = yearList.get(month);
                    if (monthList == null) {
                        if (isLastDay) {
                            break;
                        }
                        startCalendar.add(Calendar.DATE, 1);
                        continue;
                    }
                    HashMap<Long, Event> dayList = monthList.get(day);
                    if (dayList == null) {
                        if (isLastDay) {
                            break;
                        }
                        startCalendar.add(Calendar.DATE, 1);
                        continue;
                    }

                    if (dayList.containsKey(idx)) {
                        dayList.remove(idx);
                    }
                    // Empty maps are removed from the inside out: day first, then month, then
                    // year. This keeps the rule that any present key has events under it, which
                    // the has…OnDate methods rely on.
                    if (dayList.size() <= 0) {
                        monthList.remove(day);
                    }
                    if (monthList.size() <= 0) {
                        yearList.remove(month);
                    }
                    if (yearList.size() <= 0) {
                        eventsByDate.remove(year);
                    }

                    if (isLastDay) {
                        break;
                    }
                    // Calendar.add with DATE rolls over month and year ends, so a span across the
                    // end of a year keeps walking correctly.
                    startCalendar.add(Calendar.DATE, 1);
                }
            } catch (Exception parseException) {
            }
        }
    }

    /**
     * Passing a long makes the call box to a Long and pick remove(Object), so the matching value
     * is removed. Passing an int here would pick remove(int) and delete by position instead.
     */
    public void removeDeleted(long calendarIdx) {
        if(deletedIdxList != null && deletedIdxList.contains(calendarIdx)) {
            deletedIdxList.remove(calendarIdx);
        }
    }

    /**
     * Offline or with a negative id, the failure is posted through a new Handler. The callback
     * therefore runs after this method returns, on the calling thread's Looper, which that thread
     * must have. When ret is true, the id is added to deletedIdxList before the callback. The
     * response itself is not cached here.
     */
    public void requestCalendar(final Context context, final long calendarIdx, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context) || calendarIdx < 0){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendar/" + calendarIdx + "/";
        // getInstance is static, so calling it through this null variable resolves on the class
        // and never dereferences the variable.
        RequestManager requestManager = null;
        requestManager.getInstance().sendRequest(context, 3, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                // ret is a boxed Boolean, so null is treated as failure. The response is still
                // passed back so the caller can read it.
                if(response==null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                deletedIdxList.add(calendarIdx);
                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });

    }

    /**
     * Sends only calendarAlarmFlag to the member path of one calendar. On success the id goes into
     * deletedIdxList before the callback, and nothing else in the cache changes.
     */
    public void updateAlarmFlag(final Context context, final long calendarIdx, final boolean calendarAlarmFlag, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context) || calendarIdx < 0){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("calendarAlarmFlag", calendarAlarmFlag);

        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendar/" + calendarIdx + "/member/";

        RequestManager requestManager = null;
        requestManager.getInstance().sendRequest(context, 3, (apiUrl + target),requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                if(response == null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                deletedIdxList.add(calendarIdx);
                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });

    }

    /**
     * Pages through alarms. A cursor or count of 0 or less is left out of the request, which
     * leaves those to the server. The answer goes straight to the callback without touching the
     * cache.
     */
    public void requestAlarmList(final Context context, long cursor, int count, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }

        HashMap<String, Object> requestData = new HashMap<String, Object>();
        if(cursor > 0) {
            requestData.put("cursor", cursor);
        }
        if(count>0) {
            requestData.put("count", count);
        }

        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendars/alarms/";
        RequestManager.getInstance().sendRequest(context, 0, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
                    @Override
                    public void onSuccess(CalendarAPIResponse response) {
                        if(response==null || response.ret == null || !response.ret) {
                            if(callback != null) {
                                callback.onResult(false, response);
                            }
                            return;
                        }

                        if(callback != null) {
                            callback.onResult(true, response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorBody) {
                        if(callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Unlike the other request methods, the offline or empty-list failure calls the callback right
     * away on the calling thread, without a Handler. refreshCalendar depends on this method for
     * its caching.
     */
    public void requestCalendars(final Context context, List<Long> calendarIdxList, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context) || calendarIdxList==null || calendarIdxList.size()==0){
            if(callback!=null)
                callback.onResult(false, null);
            return;
        }

        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("calendarIdxList", calendarIdxList);
        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendar/";

        RequestManager.getInstance().sendRequest(context, 1, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                if(response==null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                // The order is: users are saved first, then events are cached, and only then are
                // the deleted and failed ids appended. Nothing is cleared first, so earlier cache
                // entries stay.
                if(response.userInfoList != null)
                    UserRepository.Companion.getInstance().saveUserInfoList(response.userInfoList);

                if(response.calendarInfoList != null)
                    cacheEvents(response.calendarInfoList);

                if(response.delCalendarIdxList != null)
                    deletedIdxList.addAll(response.delCalendarIdxList);
                if (response.failCalendarIdxList != null)
                    failedIdxList.addAll(response.failCalendarIdxList);
                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });

    }

    /**
     * Asks for events from 00:00 on the first day of the base month minus monthBefore months, up
     * to the first day of the month after the base plus monthAfter months. For example, a base in
     * March with 1 and 1 asks for February 1st to May 1st. Alarms are re-armed only when the base
     * month is this month or next month.
     */
    public void requestMonthEvents(final Context context, long baseDate, final int monthBefore, final int monthAfter, final boolean resetCache, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }

        Calendar firstDate = Calendar.getInstance(), lastDate = Calendar.getInstance();
        // A baseDate of 0 means the current time, since both calendars already hold now.
        if(baseDate != 0) {
            firstDate.setTimeInMillis(baseDate);
            lastDate.setTimeInMillis(baseDate);
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // Only the month of firstDate is compared here, before the code below moves it to the
        // first of the month.
        boolean isCurrentOrNextMonth = firstDate.get(Calendar.YEAR) == now.get(Calendar.YEAR) && firstDate.get(Calendar.MONTH) == now.get(Calendar.MONTH);
        if(!isCurrentOrNextMonth) {
            // Moving now forward one month rolls December over into January of the next year, so
            // the year check still works.
            now.add(Calendar.MONTH, 1);
            isCurrentOrNextMonth = (firstDate.get(Calendar.YEAR) == now.get(Calendar.YEAR) && firstDate.get(Calendar.MONTH) == now.get(Calendar.MONTH));
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
        // Midnight is set in the device zone. The format below writes that instant out in
        // GMT+0900, so the sent string shows GMT+0900 clock time, not local midnight, when the
        // device is in another zone.
        firstDate.set(Calendar.DAY_OF_MONTH, 1);
        firstDate.set(Calendar.HOUR_OF_DAY, 0);
        firstDate.set(Calendar.MINUTE, 0);
        firstDate.set(Calendar.SECOND, 0);
        firstDate.set(Calendar.MILLISECOND, 0);
        firstDate.add(Calendar.MONTH, -monthBefore);
        String firstDateString = dateFormat.format(firstDate.getTime());
        lastDate.set(Calendar.DAY_OF_MONTH, 1);
        lastDate.set(Calendar.HOUR_OF_DAY, 0);
        lastDate.set(Calendar.MINUTE, 0);
        lastDate.set(Calendar.SECOND, 0);
        lastDate.set(Calendar.MILLISECOND, 0);
        // Adding 1 + monthAfter makes the end point the first day after the last month wanted. For
        // monthAfter 0 that is the first of the next month.
        lastDate.add(Calendar.MONTH, 1 + monthAfter);
        String lastDateString = dateFormat.format(lastDate.getTime());

        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("searchStartDate", firstDateString);
        requestData.put("searchEndDate", lastDateString);
        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendars/";
        final boolean isCurrentOrNextMonthFlag = isCurrentOrNextMonth;
        RequestManager.getInstance().sendRequest(context, 0, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
                    @Override
                    public void onSuccess(CalendarAPIResponse response) {
                        if(response==null || response.ret == null || !response.ret) {
                            if(callback != null) {
                                callback.onResult(false, response);
                            }
                            return;
                        }

                        if(response.userInfoList != null)
                            UserRepository.Companion.getInstance().saveUserInfoList(response.userInfoList);

                        // The cache is cleared only after a good answer, so a failed call keeps
                        // what is already shown. Holidays are never cleared here.
                        if(resetCache) {
                            eventsById.clear();
                            eventsByDate.clear();
                            deletedIdxList.clear();
                            failedIdxList.clear();
                        }
                        if(response.calendarInfoList != null)
                            cacheEvents(response.calendarInfoList);
                        if(response.holidayInfoList != null)
                            cacheHolidays(response.holidayInfoList);

                        // These ids are appended after cacheEvents, which removes ids from
                        // failedIdxList. An id that is both returned and reported failed in this
                        // answer therefore stays failed.
                        if(response.delCalendarIdxList != null)
                            deletedIdxList.addAll(response.delCalendarIdxList);
                        if(response.failCalendarIdxList != null)
                            failedIdxList.addAll(response.failCalendarIdxList);

                        // Alarms are re-armed with the true flag only for this month or the next,
                        // and only from the events in this answer.
                        if(isCurrentOrNextMonthFlag && context !=null) {
                            if(response.calendarInfoList != null)
                                CalendarEventAlarmManager.setEventAlarms(context, response.calendarInfoList, true);
                        }

                        if(callback != null) {
                            callback.onResult(true, response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorBody) {
                        if(callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Compares the server's alarmIdx with the stored flag. If the server sends -1 while the stored
     * value is not -1, the flag and the read index are set to -1 and a broadcast is sent. If the
     * server sends a greater value, only the flag is stored and a broadcast is sent. For example,
     * stored 40 and server 42 stores 42 and broadcasts, and a second answer of 42 does nothing.
     * Each broadcast also records the check time.
     */
    public void requestNewAlarm(final Context context, ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }

        HashMap<String, Object> requestData = new HashMap<String, Object>();
        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendars/alarm/new/";
        // Static getInstance called through a null variable, as in requestCalendar.
        RequestManager requestManager = null;
        requestManager.getInstance().sendRequest(context, 0, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
                    @Override
                    public void onSuccess(CalendarAPIResponse response) {
                        if(response==null || response.ret == null || !response.ret) {
                            if(callback != null) {
                                callback.onResult(false, response);
                            }
                            return;
                        }

                        if(response.alarmIdx == -1 && AppPreferences.getInstance().getEventNewNotificationFlag(context) != -1) {
                            AppPreferences.getInstance().setCheckNewEventAlarmLastTime(context, System.currentTimeMillis());
                            AppPreferences.getInstance().setEventNewNotificationFlag(context, response.alarmIdx);
                            AppPreferences.getInstance().setReadCalendarNewNotificationIdx(context, -1);
                            Intent intent = new Intent(AppUtils.ACTION_CALENDAR_EVENT_NOTIFICATION);
                            context.sendBroadcast(intent);
                        } else if(response.alarmIdx > AppPreferences.getInstance().getEventNewNotificationFlag(context)) {
                            AppPreferences.getInstance().setCheckNewEventAlarmLastTime(context, System.currentTimeMillis());
                            AppPreferences.getInstance().setEventNewNotificationFlag(context, response.alarmIdx);
                            Intent intent = new Intent(AppUtils.ACTION_CALENDAR_EVENT_NOTIFICATION);
                            context.sendBroadcast(intent);
                        }
                        if(callback != null) {
                            callback.onResult(true, response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorBody) {
                        if(callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * The body comes from toRequestMap, and the path uses the event's calendarIdx. On success, the
     * returned info is cached through cacheEvents. Its id is already in eventsById, so the old
     * dates are cleared before the new ones are indexed.
     */
    public void updateEvent(final Context context, Event event, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context) || event==null || event.getMemberInfo()==null || event.getCalendarInfo() == null){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }

        HashMap<String, Object> requestData = toRequestMap(event);

        String apiUrl = ServerUrls.apiUrl(), target = "/api/v1/calendar/" + event.getCalendarInfo().getCalendarIdx() + "/";
        RequestManager.getInstance().sendRequest(context, 2, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                if(response==null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                if(response.userInfoList != null)
                    UserRepository.Companion.getInstance().saveUserInfoList(response.userInfoList);

                // Only the server's copy is cached, not the event that was passed in, so the cache
                // follows what the server stored.
                if(response.info != null) {
                    List<Event> eventList = new ArrayList<Event>();
                    eventList.add(response.info);
                    cacheEvents(eventList);
                }

                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * The body is the same as for updateEvent, plus isCreateRoom sent as 1 or 0. A new event
     * usually has no id above 0, so no calendarIdx is sent. The created event returned in info is
     * cached with its new id.
     */
    public void createEvent(final Context context, Event event, final boolean isCreateRoom, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context) || event==null || event.getMemberInfo()==null || event.getCalendarInfo() == null){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }

        HashMap<String, Object> requestData = toRequestMap(event);
        // The flag is sent as an int, not a boolean.
        requestData.put("isCreateRoom", isCreateRoom?1:0);

        String apiUrl = ServerUrls.apiUrl(), target = "/api/v1/calendars/";
        RequestManager.getInstance().sendRequest(context, 1, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                if(response==null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                if(response.userInfoList != null)
                    UserRepository.Companion.getInstance().saveUserInfoList(response.userInfoList);

                if(response.info != null) {
                    List<Event> eventList = new ArrayList<Event>();
                    eventList.add(response.info);
                    cacheEvents(eventList);
                }

                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Every Alarm is sent through toMap, and an empty list sends an empty array. A null list fails
     * through the posted callback. The cache is not updated; the caller has to refresh it.
     */
    public void updateAlarms(final Context context, final long calendarIdx, final ArrayList<Alarm> alarmList, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context)|| alarmList==null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }
        // Unlike the other calls, calendarIdx is not checked here, so any value goes into the
        // path.
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        List<Map<String, Object>> requestAlarmList = new ArrayList<Map<String, Object>>();
        for(int i=0;i<alarmList.size();i++) {
            requestAlarmList.add(alarmList.get(i).toMap());
        }
        requestData.put("alarmList", requestAlarmList);
        String apiUrl = ServerUrls.apiUrl();
        String target = "/api/v1/calendar/"+calendarIdx+"/member/alarm/";
        RequestManager.getInstance().sendRequest(context, 1, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                if(response==null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Sends the string as-is under exportData. A negative id or a null string fails through the
     * posted callback. The answer is passed on without touching the cache.
     */
    public void exportData(final Context context, final long calendarIdx, String exportData, final ResultCallback callback) {
        if(!AppUtils.isNetworkAvailable(context)|| calendarIdx < 0 || exportData==null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(callback!=null)
                        callback.onResult(false, null);
                }
            });
            return;
        }
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("exportData", exportData);
        String apiUrl = ServerUrls.apiUrl(), target = "/api/v1/calendar/"+calendarIdx+"/member/exportData/";

        RequestManager.getInstance().sendRequest(context, 1, (apiUrl + target), requestData,
                new ApiCallback<CalendarAPIResponse>(){
            @Override
            public void onSuccess(CalendarAPIResponse response) {
                if(response==null || response.ret == null || !response.ret) {
                    if(callback != null) {
                        callback.onResult(false, response);
                    }
                    return;
                }

                if(callback != null) {
                    callback.onResult(true, response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorBody) {
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Drops the cached events and both index lists (holidays stay), as a month's answer with
     * resetCache does: at sign-out, so the next user's Calendar tab shows none of the last user's events.
     */
    public void clearEvents() {
        eventsById.clear();
        eventsByDate.clear();
        deletedIdxList.clear();
        failedIdxList.clear();
    }

    /**
     * Moves both shared calendars to the current instant in the device zone, and drops the cached
     * time format so that getTimeFormat rebuilds it for the current locale. The setTimeZone calls
     * keep the instant and only change how its fields are read.
     */
    public void resetCalendars() {
        if(startCalendar == null)
            return;
        startCalendar.setTimeInMillis(System.currentTimeMillis());
        startCalendar.setTimeZone(TimeZone.getDefault());
        endCalendar.setTimeInMillis(System.currentTimeMillis());
        endCalendar.setTimeZone(TimeZone.getDefault());

        timeFormat = null;
    }

    /**
     * For each event with calendarInfo: parse both dates, unindex any older copy, store it by id,
     * clear its failed mark, and then place it under every day from start to end. An event that
     * fails to parse is skipped before it is stored, so an older copy stays. For example, an event
     * moved from days 3–4 to day 10 is first taken off days 3 and 4, then put on day 10.
     */
    public void cacheEvents(List<Event> eventList) {
        if(eventList == null) {
            return;
        }
        if(serverDateFormat==null) {
            serverDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        }
        // Locals keep the walk off the shared calendars. Both dates are parsed before removeEvents
        // runs, so that call's change to the shared format's zone does not affect these values.
        Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
        for(Event e:eventList) {
            if(e.getCalendarInfo()==null) {
                continue;
            }

            try {
                long idx = e.getCalendarInfo().getCalendarIdx();
                // All-day dates use the device zone and others GMT+0900. removeEvents and
                // parseServerDate make the same choice, and they must keep matching.
                if (e.getCalendarInfo().getAllDayFlag() == 1) {
                    serverDateFormat.setTimeZone(TimeZone.getDefault());
                } else {
                    serverDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
                }
                startCalendar.setTime(serverDateFormat.parse(e.getCalendarInfo().getStartDate()));
                endCalendar.setTime(serverDateFormat.parse(e.getCalendarInfo().getEndDate()));
                long startMilis = startCalendar.getTimeInMillis(), endMilis = endCalendar.getTimeInMillis();

                // removeEvents reads the old copy's dates from eventsById, so it has to run before
                // the put below replaces that copy.
                if (eventsById.containsKey(idx)) {
                    List<Long> idxList = new ArrayList<Long>();
                    idxList.add(idx);
                    removeEvents(idxList);
                }
                eventsById.put(idx, e);

                // The long id boxes to a Long, so remove(Object) deletes the value, not the
                // element at that index.
                if (failedIdxList != null && failedIdxList.contains(idx)) {
                    failedIdxList.remove(idx);
                }

                // Stored by id but put under no day when the end comes before the start, which
                // matches what removeEvents expects.
                if (endMilis < startMilis) {
                    continue;
                }

                // Same walk as in removeEvents: the end day is included, and any missing year,
                // month or day map is created on the way.
                while (true) {
                    boolean isLastDay = isSameDay(startCalendar, endCalendar);

                    int year = startCalendar.get(Calendar.YEAR), month = startCalendar.get(Calendar.MONTH) + 1, day = startCalendar.get(Calendar.DAY_OF_MONTH);
                    HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> yearList = eventsByDate.get(year);
                    if (yearList == null) {
                        yearList = new HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>>();
                        eventsByDate.put(year, yearList);
                    }
                    HashMap<Integer, HashMap<Long, Event>> monthList = yearList.get(month);
                    if (monthList == null) {
                        monthList = new HashMap<Integer, HashMap<Long, Event>>();
                        yearList.put(month, monthList);
                    }
                    HashMap<Long, Event> dayList = monthList.get(day);
                    if (dayList == null) {
                        dayList = new HashMap<Long, Event>();
                        monthList.put(day, dayList);
                    }

                    // Keyed by id, so placing the same event twice on a day keeps one entry.
                    dayList.put(idx, e);

                    if (isLastDay) {
                        break;
                    }
                    startCalendar.add(Calendar.DATE, 1);
                }
            } catch (Exception parseException) {
            }
        }
    }

    /**
     * Same parse and day walk as cacheEvents, into the holiday maps. Re-sending a holiday id
     * replaces it in holidaysById and adds it to its current days. Any day it was listed under
     * before is left as it was, because nothing here removes it from earlier days.
     */
    public void cacheHolidays(List<Event> holidayList) {
        if(holidayList == null) {
            return;
        }
        if(serverDateFormat==null) {
            serverDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        }
        Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
        for(Event e:holidayList) {
            if(e.getCalendarInfo()==null) {
                continue;
            }
            try {
                long idx = e.getCalendarInfo().getCalendarIdx();

                if (e.getCalendarInfo().getAllDayFlag() == 1) {
                    serverDateFormat.setTimeZone(TimeZone.getDefault());
                } else {
                    serverDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
                }
                startCalendar.setTime(serverDateFormat.parse(e.getCalendarInfo().getStartDate()));
                endCalendar.setTime(serverDateFormat.parse(e.getCalendarInfo().getEndDate()));
                long startMilis = startCalendar.getTimeInMillis(), endMilis = endCalendar.getTimeInMillis();

                // Stored by id even when the end comes before the start, in which case no day is
                // indexed.
                holidaysById.put(idx, e);

                if (endMilis < startMilis) {
                    continue;
                }

                while (true) {
                    boolean isLastDay = isSameDay(startCalendar, endCalendar);

                    int year = startCalendar.get(Calendar.YEAR), month = startCalendar.get(Calendar.MONTH) + 1, day = startCalendar.get(Calendar.DAY_OF_MONTH);
                    HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> yearList = holidaysByDate.get(year);
                    if (yearList == null) {
                        yearList = new HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>>();
                        holidaysByDate.put(year, yearList);
                    }
                    HashMap<Integer, HashMap<Long, Event>> monthList = yearList.get(month);
                    if (monthList == null) {
                        monthList = new HashMap<Integer, HashMap<Long, Event>>();
                        yearList.put(month, monthList);
                    }
                    HashMap<Long, Event> dayList = monthList.get(day);
                    if (dayList == null) {
                        dayList = new HashMap<Long, Event>();
                        monthList.put(day, dayList);
                    }

                    dayList.put(idx, e);

                    if (isLastDay) {
                        break;
                    }
                    startCalendar.add(Calendar.DATE, 1);
                }
            }catch (Exception parseException) {

            }
        }
    }

    /**
     * Timed alarms map exact minute counts to codes 0 to 9, and any other count is dropped. For
     * all-day events, alarmType is taken as minutes before eventStartMilis, and the resulting
     * instant is matched exactly against fixed clock times. Those times are 09:00 or 00:00 on the
     * start day, then 17:00 or 09:00 one, two or seven days before, giving codes 0 to 7. The match
     * assumes the start is at local midnight. For example, 420 is 17:00 the day before (code 2),
     * 900 is 09:00 the day before (code 3), and -540 is 09:00 on the day (code 0). Anything that
     * matches no time is dropped.
     */
    public List<Integer> toAlarmCodes(List<Alarm> alarmList, int isAllDay, long eventStartMilis) {
        List<Integer> alarmCodeList = new ArrayList<Integer>();

        if(isAllDay == 1) {
            Calendar calendar = Calendar.getInstance();
            for(Alarm alarm : alarmList) {
                calendar.setTimeInMillis(eventStartMilis);
                // The product is computed in int, which holds minute counts up to 35,791. The
                // one-week value of 10,080 fits.
                long alarmMilis = eventStartMilis - (alarm.getAlarmType() * 60 * 1000);

                // Setting HOUR_OF_DAY keeps the minutes, seconds and milliseconds of
                // eventStartMilis, so only a midnight start lands exactly on 09:00, 17:00 or
                // 00:00.
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(0);
                    continue;
                }
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(1);
                    continue;
                }
                // The calendar still holds the start day at 00:00, so stepping back one day gives
                // the previous day.
                calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(2);
                    continue;
                }
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(3);
                    continue;
                }
                // The calendar is reset to the start before stepping back two days, because the
                // earlier checks have already moved it.
                calendar.setTimeInMillis(eventStartMilis);
                calendar.add(Calendar.DATE, -2);
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(4);
                    continue;
                }
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(5);
                    continue;
                }
                calendar.setTimeInMillis(eventStartMilis);
                calendar.add(Calendar.DATE, -7);
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(6);
                    continue;
                }
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                if(alarmMilis == calendar.getTimeInMillis()) {
                    alarmCodeList.add(7);
                    continue;
                }
            }
        } else {
            // Codes for timed alarms follow the order of the minute values: 0, 5, 10, 15, 30, 60,
            // 120, 1440, 2880, 10080.
            for(Alarm alarm : alarmList) {
                switch (alarm.getAlarmType()) {
                    case 0: alarmCodeList.add(0); break;
                    case 5: alarmCodeList.add(1); break;
                    case 10: alarmCodeList.add(2); break;
                    case 15: alarmCodeList.add(3); break;
                    case 30: alarmCodeList.add(4); break;
                    case 60: alarmCodeList.add(5); break;
                    case 120: alarmCodeList.add(6); break;
                    case 1440: alarmCodeList.add(7); break;
                    case 2880: alarmCodeList.add(8); break;
                    case 10080: alarmCodeList.add(9); break;
                    default: break;
                }
            }
        }
        return alarmCodeList;
    }

    /**
     * This is the inverse of toAlarmCodes. For all-day events, each code picks a clock time
     * relative to the start day, and alarmType becomes the minutes from that time up to the start.
     * With a midnight start, code 0 gives -540 (09:00 on the day, after the start), code 2 gives
     * 420 and code 7 gives 9540. An unknown all-day code leaves the calendar at the start and
     * gives 0. For timed events an unknown code adds an Alarm with whatever type new Alarm()
     * holds.
     */
    public ArrayList<Alarm> fromAlarmCodes(List<Integer> alarmCodeList, int isAllDay, long eventStartMilis) {
        ArrayList<Alarm> alarmList = new ArrayList<Alarm>();

        if(isAllDay == 1) {
            Calendar calendar = Calendar.getInstance();
            for(int alarmCode:alarmCodeList) {
                Alarm alarm = new Alarm();

                calendar.setTimeInMillis(eventStartMilis);
                switch (alarmCode) {
                    case 0: calendar.set(Calendar.HOUR_OF_DAY, 9); break; //오전 9시
                    case 1: calendar.set(Calendar.HOUR_OF_DAY, 0); break; //정각
                    case 2: calendar.add(Calendar.DATE, -1);
                        calendar.set(Calendar.HOUR_OF_DAY, 17); break; //하루전날 오후 5시
                    case 3: calendar.add(Calendar.DATE, -1);
                        calendar.set(Calendar.HOUR_OF_DAY, 9);break; //하루전날 오전 9시
                    case 4: calendar.add(Calendar.DATE, -2);
                        calendar.set(Calendar.HOUR_OF_DAY, 17); break; //2일전날 오후5시
                    case 5: calendar.add(Calendar.DATE, -2);
                        calendar.set(Calendar.HOUR_OF_DAY, 9); break; //2일전날 오전9시
                    case 6: calendar.add(Calendar.DATE, -7);
                        calendar.set(Calendar.HOUR_OF_DAY, 17); break; //1주일전날 오후5시
                    case 7: calendar.add(Calendar.DATE, -7);
                        calendar.set(Calendar.HOUR_OF_DAY, 9); break; //1주일전날 오전 9시
                    default: break;
                }
                // A positive difference means the alarm comes before the start. Integer division
                // by 60,000 turns milliseconds into whole minutes.
                long alarmTime = eventStartMilis - (calendar.getTimeInMillis());
                alarm.setAlarmType((int) (alarmTime / (1000 * 60)));
                alarmList.add(alarm);
            }
        } else {
            for(int alarmCode:alarmCodeList) {
                Alarm alarm = new Alarm();
                switch (alarmCode) {
                    case 0: alarm.setAlarmType(0);  break;
                    case 1: alarm.setAlarmType(5); break; //'5분 전'
                    case 2: alarm.setAlarmType(10); break; //'10분 전'
                    case 3: alarm.setAlarmType(15); break; //'15분 전'
                    case 4: alarm.setAlarmType(30); break; //'30분 전'
                    case 5: alarm.setAlarmType(60); break; //'1시간 전'
                    case 6: alarm.setAlarmType(120); break; //'2시간 전'
                    case 7: alarm.setAlarmType(1440); break; //'하루 전'
                    case 8: alarm.setAlarmType(2880); break; //'2일 전'
                    case 9: alarm.setAlarmType(10080); break; //'1주 전'
                    default: break;
                }
                alarmList.add(alarm);
            }
        }
        return alarmList;
    }

    /**
     * Checks the same clock times as the all-day branch of toAlarmCodes, but groups them into
     * notices. 09:00 or 00:00 on the start day is the on-time notice, the day before is the
     * "tomorrow" notice, two days before and seven days before have their own notices. Any other
     * offset returns null. minBefore is taken as minutes and multiplied in int.
     */
    public String getAlarmNotice(Context context, long eventStartMilis, int minBefore) {
        String alarmNotice = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventStartMilis);
        long alarmMilis = eventStartMilis - (minBefore * 60 * 1000);

        calendar.set(Calendar.HOUR_OF_DAY, 9);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_on_time_allday);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_on_time_allday);
        }
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_tomorrow);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_tomorrow);
        }
        calendar.setTimeInMillis(eventStartMilis);
        calendar.add(Calendar.DATE, -2);
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_start_after_2day);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_start_after_2day);
        }
        calendar.setTimeInMillis(eventStartMilis);
        calendar.add(Calendar.DATE, -7);
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_start_after_1week);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        if(alarmMilis == calendar.getTimeInMillis()) {
            return context.getString(R.string.event_alarm_from_alarm_manager_start_after_1week);
        }

        return alarmNotice;
    }

    /**
     * The holder class is loaded on the first getInstance call. The JVM initialises a class once,
     * so exactly one cache is created, on first use.
     */
    private static class InstanceHolder { //매니저를 한번만 생성 (Singleton 패턴)
        static final CalendarEventCache instance = new CalendarEventCache();
    }

    public static CalendarEventCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the shared object itself, not a copy. A caller that moves it also moves what
     * getEndCalendar users and resetCalendars work with.
     */
    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    // One Calendar shared by the day grid for its date arithmetic; callers set its time.
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Returns the shared field, so a time set by one caller is seen by the next.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Returns a new Calendar at the current time on every call, so callers may change it freely.
     */
    public Calendar getToday() {
        return Calendar.getInstance();
    }

    /**
     * Picks the largest unit the minutes reach and divides with truncation. For example, 90 gives
     * 1 hour, 1500 gives 1 day, and 20160 gives 2 weeks. 0 gives the on-time text whatever
     * isBefore is. isBefore chooses between the "before" strings and the plain unit strings.
     */
    public String formatAlarmTime(Context context, int timeMin, boolean isBefore) {
        String alarmString = null;
        if(timeMin == 0) {
            alarmString = context.getString(R.string.event_alarm_on_time);
        } else if(timeMin >= 60 * 24 * 7){
            timeMin = timeMin / (60 * 24 * 7);
            if(isBefore) {
                alarmString = timeMin + context.getString(R.string.weekend_before);
            } else {
                alarmString = timeMin + context.getString(R.string.weekend);
            }
        } else if(timeMin >= 60 * 24) {
            timeMin = timeMin / (60 * 24);
            if(isBefore) {
                alarmString = timeMin + context.getString(R.string.day_before);
            } else {
                alarmString = timeMin + context.getString(R.string.day);
            }
        } else if(timeMin >= 60) {
            timeMin = timeMin / 60;
            if(isBefore) {
                alarmString = timeMin + context.getString(R.string.hour_before);
            } else {
                alarmString = timeMin + context.getString(R.string.dontalk_capsule_detail_time);
            }
        } else {
            if(isBefore) {
                alarmString = timeMin + context.getString(R.string.min_before);
            } else {
                alarmString = timeMin + context.getString(R.string.dontalk_capsule_minute);
            }
        }
        return alarmString;
    }

    /**
     * Returns null when the id is not cached.
     */
    public Event getCachedEvent(long calendarIdx) {
        if(eventsById.get(calendarIdx) != null) {
            return eventsById.get(calendarIdx);
        }
        return null;
    }

    /**
     * The date is read in the device zone with a 1-based month, as cacheEvents stores it. The
     * events are copied into a new list, so changing the list leaves the cache alone. Their order
     * follows HashMap iteration, not start time.
     */
    public List<Event> getEventsOnDate(long milis) {
        List<Event> events = new ArrayList<Event>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milis);
        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> year = eventsByDate.get(cal.get(Calendar.YEAR));
        if(year != null) {
            HashMap<Integer, HashMap<Long, Event>> month = year.get(cal.get(Calendar.MONTH) + 1);
            if (month != null) {
                HashMap<Long, Event> day = month.get(cal.get(Calendar.DAY_OF_MONTH));
                if (day != null && day.size() > 0) {
                    events.addAll(day.values());
                }
            }
        }
        return events;
    }

    /**
     * Returns null when the id is not a cached holiday.
     */
    public Event getCachedHoliday(long calendarIdx) {
        if(holidaysById.get(calendarIdx) != null) {
            return holidaysById.get(calendarIdx);
        }
        return null;
    }

    /**
     * Same lookup and copy as getEventsOnDate, against the holiday index.
     */
    public List<Event> getHolidaysOnDate(long milis) {
        List<Event> events = new ArrayList<Event>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milis);
        HashMap<Integer, HashMap<Integer, HashMap<Long, Event>>> year = holidaysByDate.get(cal.get(Calendar.YEAR));
        if(year != null) {
            HashMap<Integer, HashMap<Long, Event>> month = year.get(cal.get(Calendar.MONTH) + 1);
            if (month != null) {
                HashMap<Long, Event> day = month.get(cal.get(Calendar.DAY_OF_MONTH));
                if (day != null && day.size() > 0) {
                    for(Event day_event : day.values()) {
                        events.add(day_event);
                    }
                }
            }
        }
        return events;
    }

    /**
     * formatPeriod uses this for all-day dates, while timed dates go through parseTimestampKst
     * instead.
     */
    public long toMillis(String dateString) {
        return com.soldeno.lysn.tools.AppUtils.parseTimestampLocal(dateString);
    }

    /**
     * English devices get "hh:mm aa", as in 03:30 PM, and every other language puts the marker
     * first. The result is cached in the static field until resetCalendars clears it.
     */
    public static SimpleDateFormat getTimeFormat() {
        if(timeFormat == null) {

            if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) {
                timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            } else {
                timeFormat = new SimpleDateFormat("aa hh:mm", Locale.getDefault());
            }
        }

        return timeFormat;
    }

    /**
     * Returns null for a null string or a parse failure. All-day dates parse in the device zone and
     * others in GMT+0900, as cacheEvents does.
     */
    public static Date parseServerDate(String dateString, boolean isAllday) {
        if(dateString == null) {
            return null;
        }

        if(serverDateFormat == null) {
            serverDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        }

        if(isAllday) {
            serverDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            serverDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
        }

        try {
            Date scheduleDate = serverDateFormat.parse(dateString);
            return scheduleDate;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This getter and the text getters below build 13dp, anti-aliased, centred text once. The
     * colour is resolved from the first Context given.
     */
    public Paint getBlackTextPaint(Context context) {
        if(blackTextPaint == null) {
            blackTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blackTextPaint.setColor(ContextCompat.getColor(context, R.color.clr_bk));
            blackTextPaint.setTextSize(AppUtils.dpToPx(context, 13f));
            blackTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        return blackTextPaint;
    }
    public Paint getMainBoldTextPaint(Context context) {
        if(mainBoldTextPaint == null) {
            mainBoldTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mainBoldTextPaint.setColor(ContextCompat.getColor(context, R.color.clr_main));
            mainBoldTextPaint.setTextSize(AppUtils.dpToPx(context, 13f));
            mainBoldTextPaint.setTextAlign(Paint.Align.CENTER);
            // The (String) cast picks the create(String, int) overload, so a null family means the
            // default font in bold.
            mainBoldTextPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
        }
        return mainBoldTextPaint;
    }
    public Paint getBk10TextPaint(Context context) {
        if(bk10TextPaint == null) {
            bk10TextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bk10TextPaint.setColor(ContextCompat.getColor(context, R.color.clr_bk_10));
            bk10TextPaint.setTextSize(AppUtils.dpToPx(context, 13f));
            bk10TextPaint.setTextAlign(Paint.Align.CENTER);
        }
        return bk10TextPaint;
    }
    public Paint getMgtTextPaint(Context context) {
        if(mgtTextPaint == null) {
            mgtTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mgtTextPaint.setColor(ContextCompat.getColor(context, R.color.clr_mgt));
            mgtTextPaint.setTextSize(AppUtils.dpToPx(context, 13f));
            mgtTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        return mgtTextPaint;
    }
    public Paint getMgtBoldTextPaint(Context context) {
        if(mgtBoldTextPaint == null) {
            mgtBoldTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mgtBoldTextPaint.setColor(ContextCompat.getColor(context, R.color.clr_mgt));
            mgtBoldTextPaint.setTextSize(AppUtils.dpToPx(context, 13f));
            mgtBoldTextPaint.setTextAlign(Paint.Align.CENTER);
            mgtBoldTextPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
        }

        return mgtBoldTextPaint;
    }

    public Paint getWhiteTextPaint(Context context) {
        if(whiteTextPaint == null) {
            whiteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            whiteTextPaint.setColor(ContextCompat.getColor(context, R.color.clr_wh));
            whiteTextPaint.setTextSize(AppUtils.dpToPx(context, 13f));
            whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        return whiteTextPaint;
    }
    /**
     * 1dp stroke in clr_main, built once and shared.
     */
    public Paint getMainStrokePaint(Context context) {
        if(mainStrokePaint == null) {
            mainStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mainStrokePaint.setColor(ContextCompat.getColor(context, R.color.clr_main));
            mainStrokePaint.setStrokeWidth(AppUtils.dpToPx(context, 1f));
        }
        return mainStrokePaint;
    }
    /**
     * 1dp stroke in clr_bk, built once and shared.
     */
    public Paint getBkStrokePaint(Context context) {
        if(bkStrokePaint == null) {
            bkStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bkStrokePaint.setColor(ContextCompat.getColor(context, R.color.clr_bk));
            bkStrokePaint.setStrokeWidth(AppUtils.dpToPx(context, 1f));
        }
        return bkStrokePaint;
    }
}
