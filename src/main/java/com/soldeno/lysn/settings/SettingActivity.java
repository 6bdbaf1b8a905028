/*
 * Builds the settings list in code: a title, then one padded text row per entry inside a scroll
 * view. addItem creates a row, wires it to start the given intent when there is one, appends it
 * and returns it. Rows created without an intent get their own click behaviour afterwards. The
 * on-screen order of the rows is the order of the addItem calls.
 */
package com.soldeno.lysn.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.LockScreenActivity;
import com.soldeno.lysn.authentication.AccountManageActivity;
import com.soldeno.lysn.authentication.SignOutActivity;
import com.soldeno.lysn.fragments.PopupMessageSettingFragment;
import com.soldeno.lysn.repository.AppState;

/**
 * Settings hub started from the more menu: account, notification way and sound, the message popup
 * (pause, display mode, screen off), the lock screen passcode and the drop-out. With a passcode set, the lock settings open only after it is entered again.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Created before any addItem call, since addItem appends to it.
     */
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);

        TextView title = new TextView(this);
        title.setText(R.string.title_setting);
        list.addView(title);

        addItem(R.string.dontalk_myprofile_dontalk_account, new Intent(this, AccountManageActivity.class));
        addItem(R.string.dontalk_right_menu_chatroom_alarm_way_setting, new Intent(this, AlarmWaySettingActivity.class));
        addItem(R.string.dontalk_right_menu_chatroom_alarm_sound_setting, new Intent(this, AlarmSoundSelectActivity.class));
        // The popup settings cover this screen; their OK goes back to it.
        addItem(R.string.setting_message_popup, null).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Added over the whole content area and on the back stack, so Back removes it and
                // shows this list again.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new PopupMessageSettingFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        TextView lockItem = addItem(R.string.passcode_setting, null);
        lockItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap rather than at creation, so a passcode set or removed in the
                // meantime takes effect.
                String hashed = AppState.Companion.getInstance().getLockScreenHashedPassword();
                // No stored hash means no passcode, so the lock settings open directly.
                if (hashed == null || hashed.isEmpty()) {
                    startActivity(new Intent(SettingActivity.this, LockScreenSettingActivity.class));
                } else {
                    // Mode 4 asks for the passcode, then opens the lock settings.
                    startActivity(new Intent(SettingActivity.this, LockScreenActivity.class).putExtra("mode", 4));
                }
            }
        });
        addItem(R.string.dontalk_settings_drop_out, new Intent(this, SignOutActivity.class));
    }

    private TextView addItem(int textResId, final Intent intent) {
        TextView item = new TextView(this);
        item.setText(textResId);
        // 16 dp in pixels: a density of 2.0 gives 32 px, and fractional results are truncated
        // toward zero.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        if (intent != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                }
            });
        }
        list.addView(item);
        // Returned so callers can attach a click listener to rows created without an intent.
        return item;
    }
}
