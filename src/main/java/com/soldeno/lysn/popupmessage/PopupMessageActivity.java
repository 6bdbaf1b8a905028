/*
 * Builds a two-button alert that can appear over the lock screen and turn the screen on, filled
 * from one of two intent payloads. Both branches set a title and a message, and set an action plus
 * an index on the app's own launch intent. The confirm listener starts that intent in a fresh task
 * and closes the popup, while cancelling only closes it. A missing payload closes the activity
 * before anything is shown.
 */
package com.soldeno.lysn.popupmessage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.tools.CustomAlertLayout;
import com.soldeno.lysn.tools.DialogClickListener;

/**
 * Shown over the lock screen when the screen is off: a received message ("push_message") or, with
 * popup_mode 1, a calendar alarm (EventSystemAlarmInfo.TAG). Opening it hands the room or the event
 * to the launcher, the way the notifications do; the lock screen comes up there.
 */
public class PopupMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity methods exist from Android 8.1; older versions use the equivalent window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        final CustomAlertLayout alertLayout = new CustomAlertLayout(this);
        setContentView(alertLayout);

        Intent intent = getIntent();
        // The launch intent of this package, which each branch turns into an open-event or
        // open-room request.
        final Intent openIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        String title;
        String message;
        // Mode 1 is the calendar alarm; any other value, including a missing extra, is treated as
        // a message.
        if (intent.getIntExtra("popup_mode", 0) == 1) {
            EventSystemAlarmInfo event = (EventSystemAlarmInfo) intent.getSerializableExtra(EventSystemAlarmInfo.TAG);
            if (event == null) {
                finish();
                return;
            }
            title = event.getTitle();
            message = event.getMessage();
            openIntent.setAction(AppUtils.ACTION_CALENDAR_EVENT_DETAIL);
            openIntent.putExtra("objectIdx", event.getCalendarIdx());
        } else {
            ChatMessage talk = (ChatMessage) intent.getSerializableExtra("push_message");
            if (talk == null) {
                finish();
                return;
            }
            // Same display modes as the push toast: 2 shows the app name, any mode but 0 hides the text.
            SharedPreferences preferences = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            int displayMode = preferences.getInt("PopupMessageDisplayMode", 0);
            // Mode 2 uses the app name as the title, mode 1 keeps the sender's name with no text,
            // and mode 0 shows both the name and the text.
            title = displayMode != 2 ? ChatUtils.getDisplayName(this, talk.getRoomIdx(), talk.getSender()) : getString(R.string.app_name);
            message = displayMode == 0 ? talk.getContentText() : null;
            openIntent.setAction(AppUtils.ACTION_OPEN_ROOM);
            openIntent.putExtra("roomidx", talk.getRoomIdx());
        }
        // Clearing the task means the launcher activity starts alone rather than on top of screens
        // that are already open.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The prepared intent is captured as final so the listener can start it later.
        alertLayout.setDualButtonsWithListener(title, message, getString(R.string.close), getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(openIntent);
                finish();
            }
        });
        // Cancelling drops the payload and only closes the popup.
        alertLayout.setIOnCustomAlertViewCallback(new CustomAlertLayout.AlertLayoutCallback() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        alertLayout.show();
    }
}
