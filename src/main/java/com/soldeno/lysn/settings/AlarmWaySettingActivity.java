/*
 * Shows two switch-like rows for sound and vibration alerts whose selected state mirrors
 * AppPreferences. Each click writes the preference first and then calls refreshSwitches, which
 * reads both values back, so the rows show what was stored. onResume does the same to pick up
 * values changed while the screen was away. The layout is data-bound to a SettingsViewModel scoped
 * to this activity.
 */
package com.soldeno.lysn.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.databinding.AlarmWaySettingBinding;

public class AlarmWaySettingActivity extends BaseActivity {
    AlarmWaySettingBinding binding;
    SettingsViewModel viewModel = null;

    View soundAlarmView;
    View vibrationAlarmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.dontalk_alarm_way_setting);
        // The lifecycle owner lets the binding observe lifecycle-aware data from the view model.
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        binding.setViewModel(viewModel);

        TextView titleBarText = findViewById(R.id.tv_dontalk_title_bar_text);
        titleBarText.setText(getString(R.string.dontalk_right_menu_chatroom_alarm_way_setting));

        View backBtn = findViewById(R.id.view_dontalk_title_bar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        soundAlarmView = findViewById(R.id.view_dontalk_alarm_way_setting_message_sound_alarm);
        vibrationAlarmView = findViewById(R.id.view_dontalk_alarm_way_setting_message_vibration_alarm);

        soundAlarmView.setEnabled(true);
        soundAlarmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sound is toggled by writing the negation of its current value, while vibration
                // uses the preference's own toggleVibration.
                AppPreferences.getInstance().setAlarmSoundEnabled(AlarmWaySettingActivity.this, !AppPreferences.getInstance().isAlarmSound(AlarmWaySettingActivity.this));
                refreshSwitches();
            }
        });
        vibrationAlarmView.setEnabled(true);
        vibrationAlarmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.getInstance().toggleVibration(getApplicationContext());
                refreshSwitches();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitches();
    }

    /**
     * On or off is shown through each row's selected state, not a checked state.
     */
    private void refreshSwitches() {
        soundAlarmView.setSelected(AppPreferences.getInstance().isAlarmSound(this));
        vibrationAlarmView.setSelected(AppPreferences.getInstance().isVibration(getApplicationContext()));
    }
}
