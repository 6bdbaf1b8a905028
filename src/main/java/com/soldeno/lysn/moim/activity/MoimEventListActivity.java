/*
 * Shows a moim's calendar events in MoimEventListFragment below a "+" button and opens each event
 * in EventDetailActivity. The fragment sits in a FrameLayout with a generated id so the
 * transaction can find it. Creation runs as a REQUEST_CREATE activity, and only a RESULT_OK return
 * refreshes the fragment. An event index passed in the intent opens directly, once, on first
 * creation.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.activity.EventCreateActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.moim.ui.MoimEventListFragment;

/**
 * Events of the moim in MainActivity.EXTRA_MOIM_IDX. An event tapped in the list, or the one in
 * MainActivity.EXTRA_CALENDAR_IDX, opens in EventDetailActivity. A new event is written in
 * EventCreateActivity for the menu in "menuIdx" and saved to the moim's calendar.
 */
public class MoimEventListActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult pick out the create screen's answer.
     */
    private static final int REQUEST_CREATE = 1;
    private long moimIdx;
    private MoimEventListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        fragment = new MoimEventListFragment();
        fragment.setMoimId(moimIdx);
        fragment.setListener(new MoimEventListFragment.EventListener() {
            @Override
            public void onEventClick(CalendarInfo info) {
                // Null items are ignored.
                if (info != null) openEvent(info.getCalendarIdx());
            }

            @Override
            public void onLoadingChanged(boolean onOff) {
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button createButton = new Button(this);
        createButton.setText("+");
        createButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, EventCreateActivity.class);
            // The create screen gets EVENT_MODE 2 plus the moim and menu indexes, with the menu
            // index defaulting to 0.
            intent.putExtra("EVENT_MODE", 2);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            intent.putExtra("menuIdx", getIntent().getLongExtra("menuIdx", 0));
            startActivityForResult(intent, REQUEST_CREATE);
        });
        FrameLayout container = new FrameLayout(this);
        // The container needs an id before a fragment can be placed in it, and generateViewId
        // gives one that does not clash with other views.
        container.setId(View.generateViewId());
        layout.addView(createButton);
        // A height of 0 with weight 1 makes the list fill the space below the button.
        layout.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
        long calendarIdx = getIntent().getLongExtra(MainActivity.EXTRA_CALENDAR_IDX, -1);
        // Skipped when state is restored, so a rotation does not reopen the event. With the -1
        // default and the > 0 check, only a positive index opens.
        if (savedInstanceState == null && calendarIdx > 0) openEvent(calendarIdx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as a cancelled create, leave the list unchanged.
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) fragment.refresh();
    }

    private void openEvent(long calendarIdx) {
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra("eventMode", 1);
        intent.putExtra(MainActivity.EXTRA_CALENDAR_IDX, calendarIdx);
        // Here the moim index goes under KEY_MOIM_IDX, not EXTRA_MOIM_IDX, together with eventMode
        // 1.
        intent.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
        startActivity(intent);
    }
}
