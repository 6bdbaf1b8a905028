package com.soldeno.lysn.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.LockScreenActivity;
import com.soldeno.lysn.repository.AppState;

/**
 * Lock screen passcode settings. The title shows whether the lock is on; tapping it turns the lock
 * on (LockScreenActivity mode 1) or off (mode 3), and with the lock on the passcode can be changed
 * (mode 2).
 */
public class LockScreenSettingActivity extends BaseActivity {
    private TextView lockTitle;
    private TextView changeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.passcode_setting);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        lockTitle = new TextView(this);
        lockTitle.setPadding(padding, padding, padding, padding);
        lockTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLockScreen(isLockOn() ? 3 : 1);
            }
        });
        layout.addView(lockTitle);

        changeItem = new TextView(this);
        changeItem.setPadding(padding, padding, padding, padding);
        changeItem.setText(R.string.title_chage_passcode);
        changeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLockScreen(2);
            }
        });
        layout.addView(changeItem);

        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The passcode screen changes the stored hash, so the state is read again on return.
        boolean lockOn = isLockOn();
        lockTitle.setText(lockOn ? R.string.dontalk_settings_lock_turn_on : R.string.dontalk_settings_lock_turn_off);
        lockTitle.setSelected(lockOn);
        changeItem.setVisibility(lockOn ? View.VISIBLE : View.GONE);
    }

    private boolean isLockOn() {
        String hashed = AppState.Companion.getInstance().getLockScreenHashedPassword();
        return hashed != null && !hashed.isEmpty();
    }

    private void startLockScreen(int mode) {
        startActivity(new Intent(this, LockScreenActivity.class).putExtra("mode", mode));
    }
}
