/*
 * Lays out its views in code, then shows the event in two steps: a cached copy right away for mode
 * 0, then the server's copy from load(), fetched through MoimRepository for moim events and
 * through CalendarEventCache otherwise. showEvent stores the shown event in the event field, which
 * the actions read; they do nothing until an event has been shown. Edits go to EventCreateActivity
 * and come back through onActivityResult, which reloads. A delete clears the cache, alarms and
 * stored alarm info before finishing.
 */
package com.soldeno.lysn.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.CalendarEventAlarmManager;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.cache.GoogleCalendarExporter;
import com.soldeno.lysn.calendar.domains.CalendarAPIResponse;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.ExportItem;
import com.soldeno.lysn.calendar.fragment.EventAlarmSettingFragment;
import com.soldeno.lysn.calendar.fragment.EventAttendFragment;
import com.soldeno.lysn.calendar.views.EventAlarmView;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the event in MainActivity.EXTRA_CALENDAR_IDX: title, period, description, its attendees
 * (EventAttendFragment) and the user's reminders (EventAlarmSettingFragment). "eventMode" 0 is an
 * event of the user's calendar, 1 one of the moim in MainActivity.KEY_MOIM_IDX, read through the
 * moim's calendar call. Its writer can change it in EventCreateActivity or delete it; the result is
 * RESULT_CHANGED or RESULT_DELETED (MoimPostDetailActivity reloads or drops the post's event).
 */
public class EventDetailActivity extends BaseActivity {
    private static final int REQUEST_EDIT = 1;
    /**
     * Distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a change from a
     * delete.
     */
    public static final int RESULT_CHANGED = 100;
    public static final int RESULT_DELETED = 101;

    private TextView titleView;
    private TextView periodView;
    private TextView descriptionView;
    private TextView attendeeView;
    private EventAlarmView alarmView;
    private Button editButton;
    private Button deleteButton;
    private Button postButton;
    private int eventMode;
    private long moimIdx;
    private long calendarIdx;
    /**
     * Null until showEvent runs; every action checks it.
     */
    private Event event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        periodView = new TextView(this);
        descriptionView = new TextView(this);
        attendeeView = new TextView(this);
        attendeeView.setPadding(0, 24, 0, 24);
        attendeeView.setOnClickListener(v -> showAttendees());
        alarmView = new EventAlarmView(this);
        alarmView.setIOnEventAlarmCallback(this::editAlarms);
        editButton = new Button(this);
        editButton.setText(R.string.event_modify);
        editButton.setOnClickListener(v -> edit());
        layout.addView(titleView);
        layout.addView(periodView);
        layout.addView(descriptionView);
        layout.addView(attendeeView);
        layout.addView(alarmView);
        deleteButton = new Button(this);
        deleteButton.setText(R.string.menu_delete);
        deleteButton.setOnClickListener(v -> delete());
        // A moim event written in a post leads back to it, unless it was opened from that post.
        postButton = new Button(this);
        postButton.setText("Original post");
        // Stays hidden until showEvent decides.
        postButton.setVisibility(android.view.View.GONE);
        postButton.setOnClickListener(v -> openPost());
        layout.addView(editButton);
        layout.addView(deleteButton);
        layout.addView(postButton);
        setContentView(layout);

        eventMode = getIntent().getIntExtra("eventMode", 0);
        moimIdx = getIntent().getLongExtra(MainActivity.KEY_MOIM_IDX, 0);
        // -1 when the extra is missing.
        calendarIdx = getIntent().getLongExtra(MainActivity.EXTRA_CALENDAR_IDX, -1);
        // Only events of the user's calendar are read from the cache.
        Event cached = eventMode == 0 ? CalendarEventCache.getInstance().getCachedEvent(calendarIdx) : null;
        // The cached event shows at once; the server's copy (its reminders and export record) follows.
        if (cached != null) showEvent(cached);
        load();
    }

    private void load() {
        List<Long> idxList = new ArrayList<>();
        idxList.add(calendarIdx);
        if (eventMode == 1) {
            MoimRepository.Companion.getInstance().getCalendarItem(this, moimIdx, idxList, (success, response) -> {
                // Any failure or empty list becomes null, which closes the activity.
                List<Event> events = success && response != null && response.getData() != null ? response.getData().calendarInfoList : null;
                loaded(events != null && !events.isEmpty() ? events.get(0) : null);
            });
            return;
        }
        CalendarEventCache.getInstance().requestCalendars(this, idxList, new CalendarEventCache.ResultCallback() {
            @Override
            public void onResult(boolean isOK, CalendarAPIResponse response) {
                // The response itself is unused: the event is read back from the cache, so a
                // cached copy still shows when the request failed, and the activity closes only
                // when the cache has none.
                loaded(CalendarEventCache.getInstance().getCachedEvent(calendarIdx));
            }
        });
    }

    private void loaded(Event loaded) {
        // The callback may arrive after the activity began finishing.
        if (isFinishing()) return;
        if (loaded == null) {
            finish();
            return;
        }
        showEvent(loaded);
    }

    private void showEvent(Event event) {
        CalendarInfo info = event.getCalendarInfo();
        // Without CalendarInfo the previous event stays shown.
        if (info == null) return;
        // Set before alarmCodes() below, which reads this field.
        this.event = event;
        titleView.setText(info.getTitle());
        periodView.setText(CalendarEventCache.getInstance().formatPeriod(info.getStartDate(), info.getEndDate(), info.getAllDayFlag() == 1, true));
        descriptionView.setText(info.getDescription());
        int count = info.getAttendeeList() != null ? info.getAttendeeList().size() : 0;
        attendeeView.setText(getString(R.string.event_target) + " (" + count + ")");
        StringBuilder alarms = new StringBuilder();
        for (int code : alarmCodes()) {
            if (alarms.length() > 0) alarms.append(", ");
            alarms.append(CalendarEventCache.getInstance().getAlarmText(this, info.getAllDayFlag(), code));
        }
        alarmView.setSelectedAlarmList(alarms.toString());
        // Edit and delete show only when the user's index equals the writer's; a null user index
        // hides them.
        boolean mine = UserInfoManager.inst().getMyUserIdx() != null && UserInfoManager.inst().getMyUserIdx().equals(info.getUseridx());
        editButton.setVisibility(mine ? android.view.View.VISIBLE : android.view.View.GONE);
        deleteButton.setVisibility(editButton.getVisibility());
        // Shown only for a moim event linked to a post (postIdx > 0), and not when the caller
        // passed HideMoveToOriginPost as true.
        postButton.setVisibility(eventMode == 1 && info.getPostIdx() > 0 && !getIntent().getBooleanExtra("HideMoveToOriginPost", false)
                ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private List<Integer> alarmCodes() {
        // No event or no alarm list gives an empty list of codes.
        if (event == null || event.getMemberInfo() == null || event.getMemberInfo().getAlarmList() == null) return new ArrayList<>();
        CalendarInfo info = event.getCalendarInfo();
        // Turns stored reminders back into codes relative to the event's start, the reverse of
        // fromAlarmCodes in editAlarms.
        return CalendarEventCache.getInstance().toAlarmCodes(event.getMemberInfo().getAlarmList(), info.getAllDayFlag(), startMillis(info));
    }

    private static long startMillis(CalendarInfo info) {
        // Parses the start date the way EventCreateActivity does: local date for all-day, Korean
        // time for timed events.
        return info.getAllDayFlag() == 1 ? CalendarEventCache.getInstance().toMillis(info.getStartDate())
                : com.soldeno.lysn.tools.AppUtils.parseTimestampKst(info.getStartDate());
    }

    private void showAttendees() {
        // Also returns when there is no attendee list or AppUtils.tryLockBusy() refuses.
        if (event == null || event.getCalendarInfo().getAttendeeList() == null || !AppUtils.tryLockBusy()) return;
        EventAttendFragment fragment = new EventAttendFragment();
        fragment.setEvent(event);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "EventAttendFragment")
                .addToBackStack("EventAttendFragment").commitAllowingStateLoss();
    }

    /**
     * The chosen reminders are stored for the user, then the event is read back, which schedules
     * them (CalendarEventCache.refreshCalendar).
     */
    private void editAlarms() {
        if (event == null) return;
        final CalendarInfo info = event.getCalendarInfo();
        EventAlarmSettingFragment fragment = new EventAlarmSettingFragment();
        // The fragment opens with the current reminders selected.
        fragment.setSelection(alarmCodes(), info.getAllDayFlag());
        fragment.setListener(codes -> CalendarEventCache.getInstance().updateAlarms(this, calendarIdx,
                CalendarEventCache.getInstance().fromAlarmCodes(new ArrayList<>(codes), info.getAllDayFlag(), startMillis(info)),
                new CalendarEventCache.ResultCallback() {
                    @Override
                    public void onResult(boolean isOK, CalendarAPIResponse response) {
                        // On failure nothing is refreshed and the old reminders stay shown.
                        if (!isOK) return;
                        CalendarEventCache.refreshCalendar(getApplicationContext(), calendarIdx);
                        // Reloads so the screen shows the stored reminders.
                        load();
                    }
                }));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "EventAlarmSettingFragment")
                .addToBackStack("EventAlarmSettingFragment").commitAllowingStateLoss();
    }

    private void edit() {
        if (event == null || !AppUtils.tryLockBusy()) return;
        Intent intent = new Intent(this, EventCreateActivity.class);
        // Moim events are edited in mode 3, events of the user's calendar in mode 0.
        intent.putExtra("EVENT_MODE", eventMode == 1 ? 3 : 0);
        intent.putExtra("CalendarInfo", event.getCalendarInfo());
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        // RESULT_OK comes back through onActivityResult.
        startActivityForResult(intent, REQUEST_EDIT);
    }

    private void openPost() {
        if (event == null || !AppUtils.tryLockBusy()) return;
        Intent intent = new Intent(this, MoimPostDetailActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra(MainActivity.EXTRA_MENU_IDX, event.getCalendarInfo().getMenuIdx());
        intent.putExtra(MainActivity.EXTRA_POST_IDX, event.getCalendarInfo().getPostIdx());
        startActivity(intent);
    }

    private void delete() {
        if (event == null || !AppUtils.tryLockBusy()) return;
        List<Long> idxList = new ArrayList<>();
        idxList.add(calendarIdx);
        if (eventMode == 1) {
            // Moim events are deleted through the moim's call, which takes a list of indexes.
            MoimRepository.Companion.getInstance().deleteCalendarEvents(this, moimIdx, idxList, (success, response) -> deleted(success));
        } else {
            // For the user's calendar, the isOK of this call decides whether deleted() goes on.
            CalendarEventCache.getInstance().requestCalendar(this, calendarIdx, new CalendarEventCache.ResultCallback() {
                @Override
                public void onResult(boolean isOK, CalendarAPIResponse response) {
                    deleted(isOK);
                }
            });
        }
    }

    private void deleted(boolean success) {
        // A failed delete leaves the activity open; a result arriving after finishing is ignored.
        if (!success || isFinishing()) return;
        // Clears the local copy, tells lists to reload, cancels pending alarms and drops the
        // stored alarm info so CalendarEventAlarmManager.init won't set them again after a boot.
        CalendarEventCache.getInstance().removeEvents(java.util.Collections.singletonList(calendarIdx));
        sendBroadcast(new Intent(AppUtils.ACTION_CALENDAR_EVENT_LIST_CHANGED));
        CalendarEventAlarmManager.cancelEventAlarm(this, calendarIdx);
        com.soldeno.lysn.contacts.AppPreferences.getInstance().removeEventSystemAlarm(this, calendarIdx);
        // With auto export on, its exported copy goes too (GoogleCalendarExporter).
        ExportItem exported = event.getMemberInfo() != null && event.getMemberInfo().getAndroidExportData() != null
                ? event.getMemberInfo().getAndroidExportData().getFirstExportItem() : null;
        if (exported != null && GoogleCalendarExporter.getInstance().isAutoExport(this)) {
            // No callback: the removal of the exported copy is not awaited.
            GoogleCalendarExporter.getInstance().deleteEvent(getApplicationContext(), exported.getEventId(), exported.getAccount(), null);
        }
        setResult(RESULT_DELETED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // The activity stays open and reloads the edited event; its caller gets RESULT_CHANGED
            // when it closes.
            setResult(RESULT_CHANGED);
            load();
        }
    }
}
