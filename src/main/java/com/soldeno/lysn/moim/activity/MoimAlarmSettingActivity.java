/*
 * Builds a vertical layout of two buttons in code and passes the moim index it received to
 * whichever of the two alarm setting screens is chosen.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;

/**
 * Alarm settings of the moim in MainActivity.EXTRA_MOIM_IDX: opens the moim's push alarm
 * settings or the alarms of my own posts and comments.
 */
public class MoimAlarmSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which is passed on unchanged to the next screen.
        final long moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button pushButton = new Button(this);
        pushButton.setText(R.string.moim_push_alarm_setting_title);
        pushButton.setOnClickListener(v -> open(MoimPushAlarmSettingActivity.class, moimIdx));
        Button myButton = new Button(this);
        myButton.setText(R.string.moim_my_alarm_setting_title);
        myButton.setOnClickListener(v -> open(MoimMyAlarmSettingActivity.class, moimIdx));
        layout.addView(pushButton);
        layout.addView(myButton);
        setContentView(layout);
    }

    /**
     * Both buttons go through here, so each target receives the moim index under the same
     * EXTRA_MOIM_IDX key this screen read. This screen does not finish, so back returns to it.
     */
    private void open(Class<?> activity, long moimIdx) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }
}
