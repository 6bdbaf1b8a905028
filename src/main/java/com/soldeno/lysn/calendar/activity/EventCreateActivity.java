package com.soldeno.lysn.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Writes an event of a moim post: title, start (the event lasts one hour) and description.
 * "EVENT_MODE" 5 edits the "CalendarInfo" passed in; the result carries the event as
 * "CalendarInfo" with RESULT_OK.
 */
public class EventCreateActivity extends BaseActivity {
    private static final long EVENT_DURATION_MILLIS = 60 * 60 * 1000L;

    private CalendarInfo calendarInfo;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private DatePicker datePicker;
    private TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CalendarInfo given = intent.getIntExtra("EVENT_MODE", 4) == 5 ? intent.getParcelableExtra("CalendarInfo") : null;
        calendarInfo = given != null ? new CalendarInfo(given) : new CalendarInfo();
        calendarInfo.setMoimIdx(intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, calendarInfo.getMoimIdx()));
        calendarInfo.setMenuIdx(intent.getLongExtra("menuIdx", calendarInfo.getMenuIdx()));

        Calendar start = Calendar.getInstance();
        if (given != null && given.getStartDate() != null) {
            start.setTimeInMillis(CalendarEventCache.getInstance().toMillis(given.getStartDate()));
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(this);
        titleEdit.setSingleLine(true);
        titleEdit.setText(calendarInfo.getTitle());
        datePicker = new DatePicker(this);
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(this);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        descriptionEdit = new EditText(this);
        descriptionEdit.setText(calendarInfo.getDescription());
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> done());
        layout.addView(titleEdit);
        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(descriptionEdit);
        layout.addView(doneButton);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private void done() {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) return;
        Calendar start = Calendar.getInstance();
        start.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        calendarInfo.setTitle(title);
        calendarInfo.setDescription(descriptionEdit.getText().toString().trim());
        calendarInfo.setAllDayFlag(0);
        calendarInfo.setStartDate(serverFormat.format(start.getTime()));
        calendarInfo.setEndDate(serverFormat.format(start.getTimeInMillis() + EVENT_DURATION_MILLIS));
        Intent result = new Intent();
        result.putExtra("CalendarInfo", calendarInfo);
        setResult(RESULT_OK, result);
        finish();
    }
}
