package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.moim.ui.MoimEventListFragment;

/**
 * Events of the moim in MainActivity.EXTRA_MOIM_IDX. An event tapped in the list, or the one in
 * MainActivity.EXTRA_CALENDAR_IDX, opens in EventDetailActivity.
 */
public class MoimEventListActivity extends BaseActivity {
    private long moimIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        MoimEventListFragment fragment = new MoimEventListFragment();
        fragment.setMoimId(moimIdx);
        fragment.setListener(new MoimEventListFragment.EventListener() {
            @Override
            public void onEventClick(CalendarInfo info) {
                if (info != null) openEvent(info.getCalendarIdx());
            }

            @Override
            public void onLoadingChanged(boolean onOff) {
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
        long calendarIdx = getIntent().getLongExtra(MainActivity.EXTRA_CALENDAR_IDX, -1);
        if (savedInstanceState == null && calendarIdx > 0) openEvent(calendarIdx);
    }

    private void openEvent(long calendarIdx) {
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra("eventMode", 1);
        intent.putExtra(MainActivity.EXTRA_CALENDAR_IDX, calendarIdx);
        intent.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
        startActivity(intent);
    }
}
