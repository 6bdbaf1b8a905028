package com.soldeno.lysn.calendar.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarAPIResponse;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the event in MainActivity.EXTRA_CALENDAR_IDX: its title, period and description. An event
 * that is not cached yet is requested first.
 */
public class EventDetailActivity extends BaseActivity {
    private TextView titleView;
    private TextView periodView;
    private TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        periodView = new TextView(this);
        descriptionView = new TextView(this);
        layout.addView(titleView);
        layout.addView(periodView);
        layout.addView(descriptionView);
        setContentView(layout);

        final long calendarIdx = getIntent().getLongExtra(MainActivity.EXTRA_CALENDAR_IDX, -1);
        Event event = CalendarEventCache.getInstance().getCachedEvent(calendarIdx);
        if (event != null) {
            showEvent(event);
            return;
        }
        List<Long> idxList = new ArrayList<>();
        idxList.add(calendarIdx);
        CalendarEventCache.getInstance().requestCalendars(this, idxList, new CalendarEventCache.ResultCallback() {
            @Override
            public void onResult(boolean isOK, CalendarAPIResponse response) {
                if (isFinishing()) return;
                Event loaded = CalendarEventCache.getInstance().getCachedEvent(calendarIdx);
                if (loaded == null) {
                    finish();
                    return;
                }
                showEvent(loaded);
            }
        });
    }

    private void showEvent(Event event) {
        CalendarInfo info = event.getCalendarInfo();
        if (info == null) return;
        titleView.setText(info.getTitle());
        periodView.setText(CalendarEventCache.getInstance().formatPeriod(info.getStartDate(), info.getEndDate(), info.getAllDayFlag() == 1, true));
        descriptionView.setText(info.getDescription());
    }
}
