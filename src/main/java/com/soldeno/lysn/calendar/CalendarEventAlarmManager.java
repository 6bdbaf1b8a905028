/*
 * Turns each event's stored reminder times into AlarmManager alarms and keeps a record in
 * AppPreferences so they can be set again. registerEventAlarm cancels the event's old alarms, sets
 * one RTC_WAKEUP alarm per future time, adds the event to the registration list and stores its
 * alarm info in the saved map. setEventAlarms and init feed it events or the saved map.
 * cancelEventAlarm and registerEventAlarm must build matching PendingIntents for each position, so
 * both go through pendingIntent.
 */
package com.soldeno.lysn.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.fcm.NotificationHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Schedules the reminders of calendar events with AlarmManager. Each future time in an event's
 * alarm list fires AlarmReceiver, which shows the event's reminder notification.
 */
public class CalendarEventAlarmManager {
    public static final String ACTION_EVENT_ALARM = "com.tordanex.bubble.playm.calendar.action.EVENT_ALARM";
    /**
     * The intent extra that carries the event's calendarIdx as a long; AlarmReceiver reads it back
     * with the same key.
     */
    public static final String EXTRA_CALENDAR_IDX = "calendarIdx";
    // Request codes of one event are calendarIdx * MAX_ALARMS_PER_EVENT + the alarm's position.
    private static final int MAX_ALARMS_PER_EVENT = 16;

    /**
     * Re-registers the stored alarms, for example after the device restarted.
     */
    public static void init(Context context) {
        HashMap<Long, EventSystemAlarmInfo> alarms = AppPreferences.getInstance().getEventSystemAlarmList(context);
        // Nothing stored yet means nothing to restore.
        if (alarms == null) return;
        // Each entry goes through registerEventAlarm, so past times are dropped and the stored map
        // is read and rewritten once per entry.
        for (EventSystemAlarmInfo info : alarms.values()) registerEventAlarm(context, info);
    }

    /**
     * Registers the alarms of the events; with reset, the alarms registered so far are cancelled
     * first.
     */
    public static void setEventAlarms(Context context, List<Event> events, boolean reset) {
        if (context == null) return;
        if (reset) {
            // Cancelling uses the registration list, not the events passed in, so alarms of events
            // missing from the new list are cleared too.
            List<Long> registered = AppPreferences.getInstance().getRegistrationEventAlarmCalendarList(context);
            if (registered != null) {
                for (Long calendarIdx : registered) cancelEventAlarm(context, calendarIdx);
            }
            AppPreferences.getInstance().clearRegistrationEventAlarmCalendarList(context);
            // The stored map is reset to an empty JSON object so init has nothing old to restore.
            AppPreferences.getInstance().setEventSystemAlarmList(context, new com.google.gson.Gson().toJson(new HashMap<Long, EventSystemAlarmInfo>()));
        }
        if (events == null) return;
        for (Event event : events) {
            // Events without alarm info are skipped.
            if (event != null && event.getEventSystemAlarmInfo() != null) registerEventAlarm(context, event.getEventSystemAlarmInfo());
        }
    }

    public static void registerEventAlarm(Context context, EventSystemAlarmInfo info) {
        if (context == null || info == null || info.getAlarmMillisList() == null) return;
        // All positions are cancelled first so alarms from an earlier, longer or changed list
        // don't outlive the new registration.
        cancelEventAlarm(context, info.getCalendarIdx());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        List<Long> alarmMillisList = info.getAlarmMillisList();
        // Positions beyond MAX_ALARMS_PER_EVENT are never set, which keeps every set alarm within
        // the range cancelEventAlarm clears.
        for (int i = 0; i < alarmMillisList.size() && i < MAX_ALARMS_PER_EVENT; i++) {
            Long alarmMillis = alarmMillisList.get(i);
            // Null and past times are skipped but i still advances, so each alarm's request code
            // stays tied to its position in the list.
            if (alarmMillis == null || alarmMillis <= now) continue;
            // RTC_WAKEUP fires at wall-clock time and wakes the device; set() lets the system
            // deliver it somewhat late on newer Android versions.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmMillis, pendingIntent(context, info.getCalendarIdx(), i));
        }
        // Recorded so setEventAlarms with reset can cancel it later.
        AppPreferences.getInstance().addRegistrationEventAlarmCalendar(context, info.getCalendarIdx());
        // Kept for init, which registers them again after a boot (the system drops alarms then).
        HashMap<Long, EventSystemAlarmInfo> kept = AppPreferences.getInstance().getEventSystemAlarmList(context);
        kept.put(info.getCalendarIdx(), info);
        AppPreferences.getInstance().setEventSystemAlarmList(context, new com.google.gson.Gson().toJson(kept));
    }

    public static void cancelEventAlarm(Context context, long calendarIdx) {
        if (context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // All 16 positions are tried, since which of them were set is not stored.
        for (int i = 0; i < MAX_ALARMS_PER_EVENT; i++) alarmManager.cancel(pendingIntent(context, calendarIdx, i));
    }

    private static PendingIntent pendingIntent(Context context, long calendarIdx, int position) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_EVENT_ALARM);
        intent.putExtra(EXTRA_CALENDAR_IDX, calendarIdx);
        // PendingIntents with the same action and component are told apart by request code, not
        // extras; e.g. calendarIdx 5 at position 2 gives 5 * 16 + 2 = 82. FLAG_IMMUTABLE is
        // required on Android 12 and later.
        return PendingIntent.getBroadcast(context, (int) (calendarIdx * MAX_ALARMS_PER_EVENT + position), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shows the reminder of the event whose alarm fired.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (!ACTION_EVENT_ALARM.equals(intent.getAction())) return;
            long calendarIdx = intent.getLongExtra(EXTRA_CALENDAR_IDX, -1);
            // A missing extra yields -1, which this check drops, as it does 0.
            if (calendarIdx > 0) NotificationHelper.showEventAlarmNotification(context, calendarIdx);
        }
    }
}
