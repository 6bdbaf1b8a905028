/*
 * Builds its form in code and fills it from the passed CalendarInfo or, for a new event, with now
 * to one hour later. The all-day checkbox, the time pickers and alarmCodes stay linked: toggling
 * it enables or disables the time pickers and clears the chosen reminders. done() turns the
 * pickers into server date strings on the shared calendarInfo; post modes return it at once, the
 * others upload it with EventUploader, whose COMPLETE state leads to saved(). saved() may store
 * reminders, refreshes the event and, for the user's calendar, exports it before finishing.
 */
package com.soldeno.lysn.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.cache.EventUploader;
import com.soldeno.lysn.calendar.cache.GoogleCalendarExporter;
import com.soldeno.lysn.calendar.domains.ExportAndroid;
import com.soldeno.lysn.calendar.domains.ExportItem;
import com.soldeno.lysn.calendar.reminder.ReminderMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.calendar.domains.AttendeeInfo;
import com.soldeno.lysn.calendar.domains.CalendarAPIResponse;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.MemberInfo;
import com.soldeno.lysn.calendar.fragment.EventAlarmSettingFragment;
import com.soldeno.lysn.calendar.fragment.EventTargetFragment;
import com.soldeno.lysn.calendar.views.EventAlarmView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes an event: title, all-day flag, start and end, description, attendees (EventTargetFragment)
 * and, for a saved event, the writer's reminders (EventAlarmSettingFragment). "EVENT_MODE" 4 and 5
 * write the event of a moim post (5 edits the "CalendarInfo" passed in) and hand it back as
 * "CalendarInfo" with RESULT_OK. Modes 0 to 3 save it through EventUploader in that upload mode
 * (0 changes and 1 creates an event of the user's calendar, 2 creates and 3 changes an event of the
 * moim in MainActivity.EXTRA_MOIM_IDX), then finish with RESULT_OK.
 */
public class EventCreateActivity extends BaseActivity {
    /**
     * Length of a new event: 3,600,000 ms, one hour.
     */
    private static final long EVENT_DURATION_MILLIS = 60 * 60 * 1000L;

    private int mode;
    private CalendarInfo calendarInfo;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private CheckBox allDayCheck;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private DatePicker endDatePicker;
    private TimePicker endTimePicker;
    private TextView attendeeText;
    private EventAlarmView alarmView;
    /**
     * Reminder codes chosen in EventAlarmSettingFragment; a code's meaning depends on the all-day
     * flag it is read with, so the list is cleared when the flag changes.
     */
    private List<Integer> alarmCodes = new ArrayList<>();
    /**
     * Kept as one final list and refilled in place by editAttendees.
     */
    private final ArrayList<AttendeeInfo> attendees = new ArrayList<>();
    private final EventUploader uploader = new EventUploader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra the activity writes a new post event (mode 4).
        mode = intent.getIntExtra("EVENT_MODE", 4);
        CalendarInfo given = (mode == 5 || mode == 0 || mode == 3) ? intent.getParcelableExtra("CalendarInfo") : null;
        // Edits go to a new CalendarInfo built from the passed one; when nothing is passed, an
        // empty one is used.
        calendarInfo = given != null ? new CalendarInfo(given) : new CalendarInfo();
        // A moim index or menuIdx in the intent wins over the one in the info; without the extra
        // the info's own value stays.
        calendarInfo.setMoimIdx(intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, calendarInfo.getMoimIdx()));
        calendarInfo.setMenuIdx(intent.getLongExtra("menuIdx", calendarInfo.getMenuIdx()));
        // Only a new event gets the moim type; a passed event keeps its own.
        if (given == null && calendarInfo.getMoimIdx() > 0) calendarInfo.setType(CalendarInfo.CALENDARINFO_TYPE_MOIM);
        if (calendarInfo.getAttendeeList() != null) attendees.addAll(calendarInfo.getAttendeeList());

        boolean allDay = calendarInfo.getAllDayFlag() == 1;
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Default period: now to one hour later, e.g. 14:20 to 15:20.
        end.setTimeInMillis(start.getTimeInMillis() + EVENT_DURATION_MILLIS);
        // Both stored dates are needed to replace the default; with one missing the form shows the
        // default period.
        if (given != null && given.getStartDate() != null && given.getEndDate() != null) {
            start.setTimeInMillis(toMillis(given.getStartDate(), allDay));
            end.setTimeInMillis(toMillis(given.getEndDate(), allDay));
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(this);
        titleEdit.setSingleLine(true);
        titleEdit.setHint("Title");
        titleEdit.setText(calendarInfo.getTitle());
        allDayCheck = new CheckBox(this);
        allDayCheck.setText("All day");
        // Checked before the listener is set, so the listener, which touches time pickers not yet
        // created, does not run here.
        allDayCheck.setChecked(allDay);
        allDayCheck.setOnCheckedChangeListener((button, checked) -> {
            timePicker.setEnabled(!checked);
            endTimePicker.setEnabled(!checked);
            alarmCodes.clear();
            showAlarms();
        });
        datePicker = new DatePicker(this);
        // DatePicker and Calendar both count months from 0, so the value passes straight through.
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(this);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        endDatePicker = new DatePicker(this);
        endDatePicker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        endTimePicker = new TimePicker(this);
        endTimePicker.setHour(end.get(Calendar.HOUR_OF_DAY));
        endTimePicker.setMinute(end.get(Calendar.MINUTE));
        // All-day events have no time of day to pick.
        timePicker.setEnabled(!allDay);
        endTimePicker.setEnabled(!allDay);
        descriptionEdit = new EditText(this);
        descriptionEdit.setHint("Description");
        descriptionEdit.setText(calendarInfo.getDescription());
        attendeeText = new TextView(this);
        attendeeText.setPadding(0, 24, 0, 24);
        attendeeText.setOnClickListener(v -> editAttendees());
        showAttendees();
        alarmView = new EventAlarmView(this);
        // Tapping the alarm row opens editAlarms.
        alarmView.setIOnEventAlarmCallback(this::editAlarms);
        showAlarms();
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> done());
        layout.addView(titleEdit);
        layout.addView(allDayCheck);
        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(endDatePicker);
        layout.addView(endTimePicker);
        layout.addView(descriptionEdit);
        layout.addView(attendeeText);
        // Reminders belong to the user's membership of a saved event, which a post's event has not.
        if (mode == 1 || mode == 2) layout.addView(alarmView);
        layout.addView(doneButton);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private void showAttendees() {
        attendeeText.setText(getString(R.string.event_target) + " (" + attendees.size() + ")");
    }

    private void showAlarms() {
        StringBuilder text = new StringBuilder();
        for (int code : alarmCodes) {
            if (text.length() > 0) text.append(", ");
            // The all-day flag is passed as 1 or 0 because the same code reads differently for
            // all-day and timed events.
            text.append(CalendarEventCache.getInstance().getAlarmText(this, allDayCheck.isChecked() ? 1 : 0, code));
        }
        alarmView.setSelectedAlarmList(text.toString());
    }

    private void editAttendees() {
        // Does nothing when AppUtils.tryLockBusy() refuses.
        if (!AppUtils.tryLockBusy()) return;
        EventTargetFragment fragment = new EventTargetFragment();
        fragment.setMoimIdx(calendarInfo.getMoimIdx());
        fragment.setAuthIdx(calendarInfo.getMenuIdx());
        // The fragment starts from the current attendees.
        fragment.addTargets(attendees);
        fragment.setOnTargetsChangedListener(targets -> {
            // Copied before clearing so attendees is refilled correctly even if targets is that
            // same list.
            List<AttendeeInfo> picked = new ArrayList<>(targets);
            attendees.clear();
            attendees.addAll(picked);
            showAttendees();
        });
        // Added over the whole content view and put on the back stack, so Back closes it;
        // commitAllowingStateLoss does not throw if the state is already saved.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "EventTargetFragment")
                .addToBackStack("EventTargetFragment").commitAllowingStateLoss();
    }

    private void editAlarms() {
        EventAlarmSettingFragment fragment = new EventAlarmSettingFragment();
        // The fragment gets a copy, so its changes reach alarmCodes only through the listener.
        fragment.setSelection(new ArrayList<>(alarmCodes), allDayCheck.isChecked() ? 1 : 0);
        fragment.setListener(alarms -> {
            alarmCodes = new ArrayList<>(alarms);
            showAlarms();
        });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "EventAlarmSettingFragment")
                .addToBackStack("EventAlarmSettingFragment").commitAllowingStateLoss();
    }

    private void done() {
        String title = titleEdit.getText().toString().trim();
        // An empty or blank title makes the button do nothing.
        if (TextUtils.isEmpty(title)) return;
        boolean allDay = allDayCheck.isChecked();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // All-day periods run from 00:00:00 on the start date to 23:59:59 on the end date; timed
        // ones use the picked hour and minute with zero seconds.
        start.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), allDay ? 0 : timePicker.getHour(), allDay ? 0 : timePicker.getMinute(), 0);
        end.set(endDatePicker.getYear(), endDatePicker.getMonth(), endDatePicker.getDayOfMonth(), allDay ? 23 : endTimePicker.getHour(), allDay ? 59 : endTimePicker.getMinute(), allDay ? 59 : 0);
        // Milliseconds are zeroed so the stored strings and start's millis, used for reminder
        // times below, agree to the second.
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // Timed dates travel as Korean time and all-day dates as the local date (CalendarEventCache.cacheEvents).
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        // For example, a timed 09:00 start on a device at UTC+1 is written with hour 17; an
        // all-day start stays at hour 00 of the picked date.
        serverFormat.setTimeZone(allDay ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT+0900"));
        calendarInfo.setTitle(title);
        calendarInfo.setDescription(descriptionEdit.getText().toString().trim());
        calendarInfo.setAllDayFlag(allDay ? 1 : 0);
        calendarInfo.setStartDate(serverFormat.format(start.getTime()));
        calendarInfo.setEndDate(serverFormat.format(end.getTime()));
        calendarInfo.setAttendeeList(new ArrayList<>(attendees));
        // Post modes don't upload; the caller gets the filled CalendarInfo.
        if (mode == 4 || mode == 5) {
            Intent result = new Intent();
            result.putExtra("CalendarInfo", calendarInfo);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        Event event = new Event();
        event.setCalendarInfo(calendarInfo);
        MemberInfo memberInfo = new MemberInfo();
        // Codes become reminder entries relative to the start time; with none chosen, the
        // MemberInfo carries no alarm list.
        if (!alarmCodes.isEmpty()) {
            memberInfo.setAlarmList(CalendarEventCache.getInstance().fromAlarmCodes(alarmCodes, allDay ? 1 : 0, start.getTimeInMillis()));
        }
        event.setMemberInfo(memberInfo);
        uploader.setListener((state, resultCode, percent, finished, total) -> {
            if (state == EventUploader.UploadState.COMPLETE) {
                // The server's event is preferred so saved() sees the assigned calendarIdx; the
                // local one is the fallback.
                saved(uploader.getEvent() != null ? uploader.getEvent() : event);
            } else if (state == EventUploader.UploadState.FAIL) {
                // On failure the activity stays open, so the user can press the button again.
                AppUtils.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
            }
        });
        // mode is handed on as the upload mode (0 to 3).
        uploader.setup(this, calendarInfo.getMoimIdx(), event, mode, false);
        uploader.start();
    }

    /**
     * A moim event is saved without reminders (the moim calls carry none): they are set on the
     * new event for the writer. The saved event is then read back, which schedules its reminders.
     */
    private void saved(Event event) {
        final long calendarIdx = event.getCalendarInfo().getCalendarIdx();
        Intent result = new Intent();
        // The caller receives the saved CalendarInfo even when finishing waits on the reminder
        // call below.
        result.putExtra("CalendarInfo", event.getCalendarInfo());
        setResult(RESULT_OK, result);
        // Only a new moim event with reminders and a server index takes this path; finish() waits
        // for the reminder call, whether or not it succeeded.
        if (mode == 2 && calendarIdx > 0 && event.getMemberInfo() != null && event.getMemberInfo().getAlarmList() != null) {
            CalendarEventCache.getInstance().updateAlarms(this, calendarIdx, new ArrayList<>(event.getMemberInfo().getAlarmList()), new CalendarEventCache.ResultCallback() {
                @Override
                public void onResult(boolean isOK, CalendarAPIResponse response) {
                    CalendarEventCache.refreshCalendar(getApplicationContext(), calendarIdx);
                    finish();
                }
            });
            return;
        }
        // Without a server index there is nothing to refresh or export.
        if (calendarIdx > 0) CalendarEventCache.refreshCalendar(getApplicationContext(), calendarIdx);
        // Only events of the user's calendar (modes 0 and 1) are exported.
        if (calendarIdx > 0 && (mode == 0 || mode == 1)) export(event);
        finish();
    }

    /**
     * With auto export on (ExportSettingActivity), an event of the user's calendar goes to the
     * registered Google accounts (GoogleCalendarExporter): inserted, or updated where it was
     * exported before. Where it went (account and event id) is kept at the server (exportData).
     */
    private void export(Event event) {
        final android.content.Context app = getApplicationContext();
        GoogleCalendarExporter exporter = GoogleCalendarExporter.getInstance();
        if (!exporter.isAutoExport(app)) return;
        final long calendarIdx = event.getCalendarInfo().getCalendarIdx();
        // The first export record, if any, decides between updating that copy and inserting a new
        // one.
        ExportItem exported = event.getMemberInfo() != null && event.getMemberInfo().getAndroidExportData() != null
                ? event.getMemberInfo().getAndroidExportData().getFirstExportItem() : null;
        GoogleCalendarExporter.ExportCallback keep = results -> {
            ArrayList<ExportItem> items = new ArrayList<>();
            // Only enabled results with a message are kept, one ExportItem each.
            for (ReminderMessage result : results) {
                if (result.isEnabled() && result.getMessage() != null) items.add(new ExportItem(result.getTitle(), result.getMessage()));
            }
            // When nothing was exported, the server's export record is left as it is.
            if (items.isEmpty()) return;
            ExportAndroid exportData = new ExportAndroid();
            exportData.setExportList(items);
            CalendarEventCache.getInstance().exportData(app, calendarIdx, ChatRoomManager2.getGson().toJson(exportData), null);
        };
        if (exported != null) {
            exporter.upsertEvent(app, event, exported.getEventId(), exported.getAccount(), keep);
        } else {
            // A first export goes to the accounts used last time.
            exporter.insertEventForAccounts(app, event, exporter.getLastExportAccounts(app), keep);
        }
    }

    private static long toMillis(String date, boolean allDay) {
        // Reverse of the formatting in done(): all-day dates are read by
        // CalendarEventCache.toMillis, timed ones as Korean time.
        return allDay ? CalendarEventCache.getInstance().toMillis(date) : com.soldeno.lysn.tools.AppUtils.parseTimestampKst(date);
    }
}
